/*
 * Binds confirm_order_address_layout, a ConstraintLayout holding two image views and three text
 * views. inflate builds the tree and passes the root to bind, which resolves the five children by
 * ID in a fixed order and stops at the first one absent. A returned binding therefore has all five
 * fields set, and callers write to them directly while placing getRoot on screen.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ConfirmOrderAddressLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView orderAddress;

    @NonNull
    public final ImageView orderAddressIcon;

    @NonNull
    public final ImageView orderAddressMore;

    @NonNull
    public final TextView orderAddressName;

    @NonNull
    public final TextView orderAddressPhone;

    /**
     * Private constructor: instances come only from bind, after every lookup has succeeded.
     */
    private ConfirmOrderAddressLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView orderAddress, @NonNull ImageView orderAddressIcon,
            @NonNull ImageView orderAddressMore, @NonNull TextView orderAddressName,
            @NonNull TextView orderAddressPhone) {
        this.rootView = rootView;
        this.orderAddress = orderAddress;
        this.orderAddressIcon = orderAddressIcon;
        this.orderAddressMore = orderAddressMore;
        this.orderAddressName = orderAddressName;
        this.orderAddressPhone = orderAddressPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmOrderAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so the parent only contributes layout parameters; addView then attaches it
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ConfirmOrderAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_order_address_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmOrderAddressLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Lookups go order_address, order_address_icon, order_address_more, order_address_name,
        // order_address_phone; if order_address_more is missing, id holds it at the break and the
        // last two are never checked.
        missingId: {
            id = R.id.order_address;
            TextView orderAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderAddress == null) {
                break missingId;
            }

            id = R.id.order_address_icon;
            ImageView orderAddressIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderAddressIcon == null) {
                break missingId;
            }

            id = R.id.order_address_more;
            ImageView orderAddressMore = ViewBindings.findChildViewById(rootView, id);
            if (orderAddressMore == null) {
                break missingId;
            }

            id = R.id.order_address_name;
            TextView orderAddressName = ViewBindings.findChildViewById(rootView, id);
            if (orderAddressName == null) {
                break missingId;
            }

            id = R.id.order_address_phone;
            TextView orderAddressPhone = ViewBindings.findChildViewById(rootView, id);
            if (orderAddressPhone == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root, otherwise ClassCastException.
            return new ConfirmOrderAddressLayoutBinding((ConstraintLayout) rootView, orderAddress,
                    orderAddressIcon, orderAddressMore, orderAddressName, orderAddressPhone);
        }
        // The resource name of the failed ID goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
