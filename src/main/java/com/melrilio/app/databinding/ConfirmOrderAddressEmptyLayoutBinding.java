/*
 * Binds confirm_order_address_empty_layout, a FrameLayout holding one text view; bind checks that
 * single ID and either returns a holder or throws, and getRoot gives the FrameLayout for
 * placement.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ConfirmOrderAddressEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView confirmAddAddress;

    private ConfirmOrderAddressEmptyLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView confirmAddAddress) {
        this.rootView = rootView;
        this.confirmAddAddress = confirmAddAddress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmOrderAddressEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added by hand only when attachToParent is true, so parent
     * still supplies layout parameters; with true, parent must not be null.
     */
    @NonNull
    public static ConfirmOrderAddressEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_order_address_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmOrderAddressEmptyLayoutBinding bind(@NonNull View rootView) {

        int id;
        // With only one lookup, any failure here leaves id at R.id.confirm_add_address, so that is
        // the only name the exception can carry.
        missingId: {
            id = R.id.confirm_add_address;
            TextView confirmAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (confirmAddAddress == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new ConfirmOrderAddressEmptyLayoutBinding((FrameLayout) rootView,
                    confirmAddAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
