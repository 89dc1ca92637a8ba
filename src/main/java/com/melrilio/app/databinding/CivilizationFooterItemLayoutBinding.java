/*
 * Wraps civilization_footer_item_layout, whose root is a single TextView, so inflate returns a
 * holder around that view and getRoot hands it back unchanged.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilio.app.R;

public final class CivilizationFooterItemLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CivilizationFooterItemLayoutBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CivilizationFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CivilizationFooterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView after inflating rather than by the inflater, so a given
        // parent still sets layout parameters; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.civilization_footer_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CivilizationFooterItemLayoutBinding bind(@NonNull View rootView) {
        // A null view is rejected here with the message "rootView"; the cast below would let null
        // through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView view = (TextView) rootView;
        return new CivilizationFooterItemLayoutBinding(view);
    }
}
