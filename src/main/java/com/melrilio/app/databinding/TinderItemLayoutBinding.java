/*
 * Binds the tinder_item_layout tree, a ConstraintLayout root holding three text views and an icon,
 * to final fields so an item can be filled in without repeated lookups. The inflate overloads
 * build the tree and hand its root to bind. bind checks the four children in a fixed order and
 * builds the instance only when all are present; otherwise it throws, naming the first one absent.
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

public final class TinderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tinderExchange;

  @NonNull
  public final ImageView tinderIcon;

  @NonNull
  public final TextView tinderTitle;

  @NonNull
  public final TextView tinderTotal;

  private TinderItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tinderExchange, @NonNull ImageView tinderIcon,
      @NonNull TextView tinderTitle, @NonNull TextView tinderTotal) {
    this.rootView = rootView;
    this.tinderExchange = tinderExchange;
    this.tinderIcon = tinderIcon;
    this.tinderTitle = tinderTitle;
    this.tinderTotal = tinderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root are not applied; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached even when attachToParent is true, so the view returned and
    // bound is the item root and not the parent.
    View root = inflater.inflate(R.layout.tinder_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinderItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order exchange, icon, title, total; if both icon and total are missing,
    // the break after icon reports only tinder_icon.
    missingId: {
      id = R.id.tinder_exchange;
      TextView tinderExchange = ViewBindings.findChildViewById(rootView, id);
      if (tinderExchange == null) {
        break missingId;
      }

      id = R.id.tinder_icon;
      ImageView tinderIcon = ViewBindings.findChildViewById(rootView, id);
      if (tinderIcon == null) {
        break missingId;
      }

      id = R.id.tinder_title;
      TextView tinderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tinderTitle == null) {
        break missingId;
      }

      id = R.id.tinder_total;
      TextView tinderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tinderTotal == null) {
        break missingId;
      }

      return new TinderItemLayoutBinding((ConstraintLayout) rootView, tinderExchange, tinderIcon,
          tinderTitle, tinderTotal);
    }
    // getResourceName turns the failing numeric ID back into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
