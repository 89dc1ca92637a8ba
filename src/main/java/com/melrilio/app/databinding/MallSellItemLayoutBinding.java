/*
 * Binds a sell-item view tree rooted at a LinearLayout to typed fields for its description and
 * title text views, its AmountView price and its image. Both inflate overloads inflate
 * mall_sell_item_layout and pass the root to bind. bind resolves the four children by id in the
 * order desc, price, icon, title, and it returns a binding only when every lookup succeeds.
 * Otherwise it throws naming the first missing id.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;

public final class MallSellItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mallSellDesc;

  @NonNull
  public final AmountView mallSellPrice;

  @NonNull
  public final ShapeableImageView mallSellProductIcon;

  @NonNull
  public final TextView mallSellTitle;

  private MallSellItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mallSellDesc,
      @NonNull AmountView mallSellPrice, @NonNull ShapeableImageView mallSellProductIcon,
      @NonNull TextView mallSellTitle) {
    this.rootView = rootView;
    this.mallSellDesc = mallSellDesc;
    this.mallSellPrice = mallSellPrice;
    this.mallSellProductIcon = mallSellProductIcon;
    this.mallSellTitle = mallSellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallSellItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut delegates with no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallSellItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not the parent, is returned because attachToRoot is false; the manual
    // addView runs afterwards and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mall_sell_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallSellItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.mall_sell_desc;
      TextView mallSellDesc = ViewBindings.findChildViewById(rootView, id);
      if (mallSellDesc == null) {
        break missingId;
      }

      id = R.id.mall_sell_price;
      // The lookup's result is assigned straight to AmountView, so a view with this id but of
      // another class fails with ClassCastException instead of a null.
      AmountView mallSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallSellPrice == null) {
        break missingId;
      }

      id = R.id.mall_sell_product_icon;
      ShapeableImageView mallSellProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (mallSellProductIcon == null) {
        break missingId;
      }

      id = R.id.mall_sell_title;
      TextView mallSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallSellTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass; a different root type throws
      // ClassCastException even after all four children were found.
      return new MallSellItemLayoutBinding((LinearLayout) rootView, mallSellDesc, mallSellPrice,
          mallSellProductIcon, mallSellTitle);
    }
    // id was last assigned just before the failing check: with only mall_sell_title absent, the
    // three earlier lookups pass and this names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
