/*
 * Binds default_title_layout, a FrameLayout with an image button and two text views. inflate
 * builds it and bind resolves back_btn, right_btn and title_tx by ID in that order; a missing one
 * stops binding with a NullPointerException naming it. Callers place getRoot and use the public
 * fields directly.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class DefaultTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton backBtn;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView titleTx;

    /**
     * Only bind calls this, so every argument has already been found.
     */
    private DefaultTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backBtn,
            @NonNull TextView rightBtn, @NonNull TextView titleTx) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.rightBtn = rightBtn;
        this.titleTx = titleTx;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The single-argument overload routes here with a null parent and no attach, leaving layout
     * parameters to whoever adds the root later.
     */
    @NonNull
    public static DefaultTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.default_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultTitleLayoutBinding bind(@NonNull View rootView) {

        int id;
        // If back_btn and right_btn resolve but title_tx does not, id equals R.id.title_tx at the
        // break and the message names title_tx.
        missingId: {
            id = R.id.back_btn;
            ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.title_tx;
            TextView titleTx = ViewBindings.findChildViewById(rootView, id);
            if (titleTx == null) {
                break missingId;
            }

            // Assumes the layout root is a FrameLayout, otherwise ClassCastException.
            return new DefaultTitleLayoutBinding((FrameLayout) rootView, backBtn, rightBtn,
                    titleTx);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
