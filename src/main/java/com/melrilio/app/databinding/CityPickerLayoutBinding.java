/*
 * Binds city_picker_layout, a ConstraintLayout with three recycler views, an image button and a
 * text view. bind checks the five IDs in the order area_view, city_picker_cancel_btn,
 * city_picker_sure_btn, city_view, province_view and stops at the first missing one, so inflate
 * followed by bind either yields a holder with every field non-null or throws. All fields are
 * final and set once in the private constructor.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class CityPickerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView areaView;

    @NonNull
    public final ImageButton cityPickerCancelBtn;

    @NonNull
    public final TextView cityPickerSureBtn;

    @NonNull
    public final RecyclerView cityView;

    @NonNull
    public final RecyclerView provinceView;

    /**
     * Private so instances come only from bind, after every view has been found.
     */
    private CityPickerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView areaView, @NonNull ImageButton cityPickerCancelBtn,
            @NonNull TextView cityPickerSureBtn, @NonNull RecyclerView cityView,
            @NonNull RecyclerView provinceView) {
        this.rootView = rootView;
        this.areaView = areaView;
        this.cityPickerCancelBtn = cityPickerCancelBtn;
        this.cityPickerSureBtn = cityPickerSureBtn;
        this.cityView = cityView;
        this.provinceView = provinceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with false and then calling addView keeps the parent's layout parameters while
     * leaving attachment to the caller's flag; a true flag with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static CityPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityPickerLayoutBinding bind(@NonNull View rootView) {

        int id;
        // With three recycler views of the same type, the ID rather than the type decides which
        // field gets which view; id records the one being tried so the failure message names it.
        missingId: {
            id = R.id.area_view;
            RecyclerView areaView = ViewBindings.findChildViewById(rootView, id);
            if (areaView == null) {
                break missingId;
            }

            id = R.id.city_picker_cancel_btn;
            ImageButton cityPickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cityPickerCancelBtn == null) {
                break missingId;
            }

            id = R.id.city_picker_sure_btn;
            TextView cityPickerSureBtn = ViewBindings.findChildViewById(rootView, id);
            if (cityPickerSureBtn == null) {
                break missingId;
            }

            id = R.id.city_view;
            RecyclerView cityView = ViewBindings.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.province_view;
            RecyclerView provinceView = ViewBindings.findChildViewById(rootView, id);
            if (provinceView == null) {
                break missingId;
            }

            // Requires the root of city_picker_layout to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new CityPickerLayoutBinding((ConstraintLayout) rootView, areaView,
                    cityPickerCancelBtn, cityPickerSureBtn, cityView, provinceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
