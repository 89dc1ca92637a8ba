/*
 * Binds civilization_record_item_layout, a ConstraintLayout with three text views. inflate creates
 * the view tree and delegates to bind, which resolves the three views by ID before building the
 * holder; a caller then writes text through the public fields and shows getRoot.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class CivilizationRecordItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView civilizationRecordTime;

    @NonNull
    public final TextView civilizationRecordTitle;

    @NonNull
    public final TextView civilizationRecordTotal;

    private CivilizationRecordItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView civilizationRecordTime, @NonNull TextView civilizationRecordTitle,
            @NonNull TextView civilizationRecordTotal) {
        this.rootView = rootView;
        this.civilizationRecordTime = civilizationRecordTime;
        this.civilizationRecordTitle = civilizationRecordTitle;
        this.civilizationRecordTotal = civilizationRecordTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CivilizationRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added as the last child of parent before the binding
     * is returned, so parent must then be non-null.
     */
    @NonNull
    public static CivilizationRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.civilization_record_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CivilizationRecordItemLayoutBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block gives one exit for every failed lookup: break skips the return, and id
        // still holds the ID that failed, e.g. R.id.civilization_record_total when only the first
        // two views are found.
        missingId: {
            id = R.id.civilization_record_time;
            TextView civilizationRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (civilizationRecordTime == null) {
                break missingId;
            }

            id = R.id.civilization_record_title;
            TextView civilizationRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (civilizationRecordTitle == null) {
                break missingId;
            }

            id = R.id.civilization_record_total;
            TextView civilizationRecordTotal = ViewBindings.findChildViewById(rootView, id);
            if (civilizationRecordTotal == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, otherwise ClassCastException.
            return new CivilizationRecordItemLayoutBinding((ConstraintLayout) rootView,
                    civilizationRecordTime, civilizationRecordTitle, civilizationRecordTotal);
        }
        // The message is the fixed prefix joined with the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
