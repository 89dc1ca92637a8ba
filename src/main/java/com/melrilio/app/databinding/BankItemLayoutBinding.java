/*
 * Wraps bank_item_layout, whose root is itself a CheckedTextView with no child lookups, so binding
 * is only a null check, a cast and a wrap; getRoot returns that same view.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilio.app.R;

public final class BankItemLayoutBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    private BankItemLayoutBinding(@NonNull CheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankItemLayoutBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below and be stored, so null is
        // rejected here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the passed view is not a CheckedTextView; no ID lookup is
        // needed because the root is the only view bound.
        CheckedTextView view = (CheckedTextView) rootView;
        return new BankItemLayoutBinding(view);
    }
}
