/*
 * Binds civilization_item_layout, a ConstraintLayout with an image view and three text views.
 * inflate builds the tree, and bind resolves each of the four children by ID and either returns a
 * holder whose fields are set once and never null, or throws naming the first absent ID.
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

/**
 * Holds no state beyond the root and the four view references, all final and assigned once in the
 * constructor.
 */
public final class CivilizationItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView civilizationExchange;

    @NonNull
    public final ImageView civilizationIcon;

    @NonNull
    public final TextView civilizationSubtitle;

    @NonNull
    public final TextView civilizationTitle;

    private CivilizationItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView civilizationExchange, @NonNull ImageView civilizationIcon,
            @NonNull TextView civilizationSubtitle, @NonNull TextView civilizationTitle) {
        this.rootView = rootView;
        this.civilizationExchange = civilizationExchange;
        this.civilizationIcon = civilizationIcon;
        this.civilizationSubtitle = civilizationSubtitle;
        this.civilizationTitle = civilizationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CivilizationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null when attachToParent is false; the root then gets no layout parameters
     * from a parent and whoever adds it later must supply them.
     */
    @NonNull
    public static CivilizationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.civilization_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CivilizationItemLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run exchange, icon, subtitle, title and id is overwritten before each; when
        // civilization_icon is missing the block stops there and the message names
        // civilization_icon even if later views are missing too.
        missingId: {
            id = R.id.civilization_exchange;
            TextView civilizationExchange = ViewBindings.findChildViewById(rootView, id);
            if (civilizationExchange == null) {
                break missingId;
            }

            id = R.id.civilization_icon;
            ImageView civilizationIcon = ViewBindings.findChildViewById(rootView, id);
            if (civilizationIcon == null) {
                break missingId;
            }

            id = R.id.civilization_subtitle;
            TextView civilizationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (civilizationSubtitle == null) {
                break missingId;
            }

            id = R.id.civilization_title;
            TextView civilizationTitle = ViewBindings.findChildViewById(rootView, id);
            if (civilizationTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout.
            return new CivilizationItemLayoutBinding((ConstraintLayout) rootView,
                    civilizationExchange, civilizationIcon, civilizationSubtitle,
                    civilizationTitle);
        }
        // getResourceName converts the int ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
