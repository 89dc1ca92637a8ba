/*
 * Binds a product-details item whose root is a RelativeLayout holding an image, two text views and
 * an AmountView. Its fields and ids are the same as those in MallProductItemLayoutBinding, but the
 * inflate overloads inflate product_details_item_layout instead. bind looks up the four ids within
 * this root only, so the shared ids do not clash between the two layouts. bind returns a binding
 * only when every lookup succeeds, and otherwise it throws naming the first missing id.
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

public final class ProductDetailsItemLayoutBinding implements ViewBinding {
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

  private ProductDetailsItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only line that differs from the mall product binding's inflate; both bind
    // methods then check the same four ids.
    View root = inflater.inflate(R.layout.product_details_item_layout, parent, false);
    // The parent is used only for layout params since attachToRoot is false; the explicit addView
    // that follows requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.mall_product_icon;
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
      // This must be an AmountView; a view with this id but of another class throws
      // ClassCastException instead of returning null.
      AmountView mallProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPrice == null) {
        break missingId;
      }

      id = R.id.mall_product_title;
      TextView mallProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallProductTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if this layout's root has a
      // different type, even though the children were all found.
      return new ProductDetailsItemLayoutBinding((RelativeLayout) rootView, mallProductIcon,
          mallProductInvalidPrice, mallProductPrice, mallProductTitle);
    }
    // Reports the first absent id in check order: icon, invalid price, price, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
