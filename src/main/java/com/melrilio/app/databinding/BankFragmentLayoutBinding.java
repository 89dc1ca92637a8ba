/*
 * Binds the bank_fragment_layout resource to typed view references. inflate turns the layout into
 * a view tree and hands its root to bind, which looks up the cancel button and the recycler view
 * by ID and throws if either is absent. Callers show getRoot and use the two public fields instead
 * of repeated lookups.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class BankFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton bankCancelBtn;

    @NonNull
    public final RecyclerView recyclerView;

    private BankFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton bankCancelBtn, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bankCancelBtn = bankCancelBtn;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root afterwards, so a given parent still
     * supplies layout parameters; attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static BankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankFragmentLayoutBinding bind(@NonNull View rootView) {

        int id;
        // id keeps the last ID tried, so breaking out of this block reports the first view that
        // was not found; e.g. a found cancel button but no recycler view leaves id at
        // R.id.recycler_view.
        missingId: {
            id = R.id.bank_cancel_btn;
            ImageButton bankCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (bankCancelBtn == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new BankFragmentLayoutBinding((ConstraintLayout) rootView, bankCancelBtn,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
