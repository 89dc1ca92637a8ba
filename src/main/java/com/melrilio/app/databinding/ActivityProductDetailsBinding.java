/*
 * Binds the product details screen by inflating its layout and holding twenty-one child views over
 * a CoordinatorLayout root. These include the app bar, the collapsing toolbar layout, a toolbar, a
 * ConstraintLayout Group and a RecyclerView. Both inflate overloads end in bind, the only caller
 * of the private constructor, so an instance exists only when every lookup succeeded. bind
 * searches the ids in a fixed order and throws with the name of the first one missing. There is no
 * nested binding here, so every field is a plain view.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;
import com.melrilio.app.widget.banner.Banner;

/**
 * All references are final and are set once, so the binding stays tied to the tree given to bind.
 * A new tree needs a new bind or inflate call.
 */
@SuppressWarnings("all")
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * appBar, toolbarLayout and toolbar are each found by a separate search below the root. The
   * binding stores them side by side and does not check how they nest in one another.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView productDetailsAddCartBtn;

  @NonNull
  public final ImageButton productDetailsBackBtn;

  @NonNull
  public final ImageView productDetailsBadge;

  /**
   * Stored with its own widget type, so any method that Banner declares is reachable without a
   * cast. A view of another class under this id throws ClassCastException during bind.
   */
  @NonNull
  public final Banner productDetailsBanner;

  @NonNull
  public final TextView productDetailsBuyBtn;

  @NonNull
  public final TextView productDetailsCartBtn;

  /**
   * Typed as CheckedTextView, so its checked state is readable and settable without a cast.
   */
  @NonNull
  public final CheckedTextView productDetailsCollectBtn;

  @NonNull
  public final TextView productDetailsDesc;

  @NonNull
  public final TextView productDetailsIndicator;

  @NonNull
  public final TextView productDetailsInvalidPrice;

  @NonNull
  public final TextView productDetailsName;

  /**
   * Another custom type in the same package as Banner. Like every field, it is non-null once the
   * constructor has run.
   */
  @NonNull
  public final AmountView productDetailsPrice;

  @NonNull
  public final TextView productDetailsServiceBtn;

  @NonNull
  public final TextView productDetailsSold;

  @NonNull
  public final TextView productDetailsSpecBtn;

  /**
   * A ConstraintLayout Group is itself a View, so it is found and stored like the other fields.
   */
  @NonNull
  public final Group productDetailsSpecGroup;

  @NonNull
  public final TextView productDetailsSpecTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so only bind calls it, passing views that have all been checked for null. The
   * constructor only assigns fields.
   */
  private ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView productDetailsAddCartBtn,
      @NonNull ImageButton productDetailsBackBtn, @NonNull ImageView productDetailsBadge,
      @NonNull Banner productDetailsBanner, @NonNull TextView productDetailsBuyBtn,
      @NonNull TextView productDetailsCartBtn, @NonNull CheckedTextView productDetailsCollectBtn,
      @NonNull TextView productDetailsDesc, @NonNull TextView productDetailsIndicator,
      @NonNull TextView productDetailsInvalidPrice, @NonNull TextView productDetailsName,
      @NonNull AmountView productDetailsPrice, @NonNull TextView productDetailsServiceBtn,
      @NonNull TextView productDetailsSold, @NonNull TextView productDetailsSpecBtn,
      @NonNull Group productDetailsSpecGroup, @NonNull TextView productDetailsSpecTitle,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.productDetailsAddCartBtn = productDetailsAddCartBtn;
    this.productDetailsBackBtn = productDetailsBackBtn;
    this.productDetailsBadge = productDetailsBadge;
    this.productDetailsBanner = productDetailsBanner;
    this.productDetailsBuyBtn = productDetailsBuyBtn;
    this.productDetailsCartBtn = productDetailsCartBtn;
    this.productDetailsCollectBtn = productDetailsCollectBtn;
    this.productDetailsDesc = productDetailsDesc;
    this.productDetailsIndicator = productDetailsIndicator;
    this.productDetailsInvalidPrice = productDetailsInvalidPrice;
    this.productDetailsName = productDetailsName;
    this.productDetailsPrice = productDetailsPrice;
    this.productDetailsServiceBtn = productDetailsServiceBtn;
    this.productDetailsSold = productDetailsSold;
    this.productDetailsSpecBtn = productDetailsSpecBtn;
    this.productDetailsSpecGroup = productDetailsSpecGroup;
    this.productDetailsSpecTitle = productDetailsSpecTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root narrowed to CoordinatorLayout, so callers don't need to cast it.
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params. attachToRoot is false, so the View
    // returned is the layout's CoordinatorLayout root.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws while the root is already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. Any other root type passes every lookup and then throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps out of this block to the throw below, with id still set to the id
    // that failed. The block itself always ends in return.
    missingId: {
      // app_bar comes first, so a tree missing both it and any later view reports app_bar.
      id = R.id.app_bar;
      // findChildViewById returns null when nothing with this id lies below rootView, which is
      // what triggers the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.product_details_add_cart_btn;
      TextView productDetailsAddCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAddCartBtn == null) {
        break missingId;
      }

      id = R.id.product_details_back_btn;
      ImageButton productDetailsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBackBtn == null) {
        break missingId;
      }

      id = R.id.product_details_badge;
      ImageView productDetailsBadge = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBadge == null) {
        break missingId;
      }

      id = R.id.product_details_banner;
      Banner productDetailsBanner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBanner == null) {
        break missingId;
      }

      id = R.id.product_details_buy_btn;
      TextView productDetailsBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBuyBtn == null) {
        break missingId;
      }

      id = R.id.product_details_cart_btn;
      TextView productDetailsCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsCartBtn == null) {
        break missingId;
      }

      id = R.id.product_details_collect_btn;
      // A view of another class under this id throws ClassCastException when assigned here, rather
      // than producing a null and a break.
      CheckedTextView productDetailsCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsCollectBtn == null) {
        break missingId;
      }

      id = R.id.product_details_desc;
      TextView productDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsDesc == null) {
        break missingId;
      }

      id = R.id.product_details_indicator;
      TextView productDetailsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsIndicator == null) {
        break missingId;
      }

      id = R.id.product_details_invalid_price;
      TextView productDetailsInvalidPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsInvalidPrice == null) {
        break missingId;
      }

      id = R.id.product_details_name;
      TextView productDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsName == null) {
        break missingId;
      }

      id = R.id.product_details_price;
      AmountView productDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPrice == null) {
        break missingId;
      }

      id = R.id.product_details_service_btn;
      TextView productDetailsServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsServiceBtn == null) {
        break missingId;
      }

      id = R.id.product_details_sold;
      TextView productDetailsSold = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsSold == null) {
        break missingId;
      }

      id = R.id.product_details_spec_btn;
      TextView productDetailsSpecBtn = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsSpecBtn == null) {
        break missingId;
      }

      id = R.id.product_details_spec_group;
      // Group is looked up by its own id like any other view. Its referenced views are not
      // resolved through it here.
      Group productDetailsSpecGroup = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsSpecGroup == null) {
        break missingId;
      }

      id = R.id.product_details_spec_title;
      TextView productDetailsSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsSpecTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // For example, if everything through recycler_view is found but toolbar is missing, id holds
      // the toolbar id when the break runs. toolbar_layout is never searched, and the message
      // names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-one lookups have succeeded.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, appBar,
          productDetailsAddCartBtn, productDetailsBackBtn, productDetailsBadge, productDetailsBanner,
          productDetailsBuyBtn, productDetailsCartBtn, productDetailsCollectBtn, productDetailsDesc,
          productDetailsIndicator, productDetailsInvalidPrice, productDetailsName,
          productDetailsPrice, productDetailsServiceBtn, productDetailsSold, productDetailsSpecBtn,
          productDetailsSpecGroup, productDetailsSpecTitle, recyclerView, toolbar, toolbarLayout);
    }
    // Turns the int id into its full resource name so the message points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate overloads declare it. None of the views found
    // before the failure are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
