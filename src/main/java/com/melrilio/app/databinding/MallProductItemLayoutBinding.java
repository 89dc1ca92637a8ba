/*
 * Wraps a product item view tree whose root is a RelativeLayout, exposing the image, the two text
 * views and the AmountView under it as final fields. Both inflate overloads build the tree from
 * mall_product_item_layout and pass the root to bind. bind looks up each child by id in a fixed
 * order and either returns a complete binding or throws with the resource name of the first id it
 * could not find. The private constructor is only reached from bind, so a binding never exists
 * with a missing child.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;

public final class MallProductItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView mallProductIcon;

  @NonNull
  public final TextView mallProductInvalidPrice;

  @NonNull
  public final AmountView mallProductPrice;

  @NonNull
  public final TextView mallProductTitle;

  private MallProductItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView mallProductIcon, @NonNull TextView mallProductInvalidPrice,
      @NonNull AmountView mallProductPrice, @NonNull TextView mallProductTitle) {
    this.rootView = rootView;
    this.mallProductIcon = mallProductIcon;
    this.mallProductInvalidPrice = mallProductInvalidPrice;
    this.mallProductPrice = mallProductPrice;
    this.mallProductTitle = mallProductTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the result is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater still returns the inflated root rather than
    // the parent, while a non-null parent supplies layout params; attaching is then done by hand,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_product_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallProductItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.mall_product_icon;
      // findChildViewById searches only below rootView, and it returns null when no view with this
      // id is found.
      ShapeableImageView mallProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (mallProductIcon == null) {
        break missingId;
      }

      id = R.id.mall_product_invalid_price;
      TextView mallProductInvalidPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductInvalidPrice == null) {
        break missingId;
      }

      id = R.id.mall_product_price;
      AmountView mallProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPrice == null) {
        break missingId;
      }

      id = R.id.mall_product_title;
      TextView mallProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallProductTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new MallProductItemLayoutBinding((RelativeLayout) rootView, mallProductIcon,
          mallProductInvalidPrice, mallProductPrice, mallProductTitle);
    }
    // Only a break reaches this line, so id still holds the failed lookup: if the icon and price
    // are present but the title is absent, id is R.id.mall_product_title and the message ends with
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
