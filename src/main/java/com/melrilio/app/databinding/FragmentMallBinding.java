/*
 * Turns the fragment_mall layout into an object whose public fields reference its views directly.
 * The inflate overloads build the tree, optionally add it to a parent, and pass the root to bind.
 * bind resolves each id in order beneath the root and constructs the binding only when all are
 * present. Otherwise it throws with the name of the first missing id. The root view doubles as the
 * refresh layout.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.widget.BadgeView;
import com.melrilio.app.widget.NestedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMallBinding implements ViewBinding {
  /**
   * Returned by getRoot, and identical to refreshLayout, since bind casts the same root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ShapeableImageView mallAdvert;

  @NonNull
  public final ImageButton mallCartBtn;

  @NonNull
  public final BadgeView mallCartCount;

  @NonNull
  public final NestedRecyclerView mallRecommendView;

  @NonNull
  public final RecyclerView mallRecyclerView;

  @NonNull
  public final Button mallSearchBtn;

  @NonNull
  public final EditText mallSearchView;

  @NonNull
  public final TabLayout mallTabLayout;

  /**
   * Filled from the root by a cast, not from a child search, so it needs no id of its own in the
   * lookup sequence.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private FragmentMallBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ShapeableImageView mallAdvert, @NonNull ImageButton mallCartBtn,
      @NonNull BadgeView mallCartCount, @NonNull NestedRecyclerView mallRecommendView,
      @NonNull RecyclerView mallRecyclerView, @NonNull Button mallSearchBtn,
      @NonNull EditText mallSearchView, @NonNull TabLayout mallTabLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mallAdvert = mallAdvert;
    this.mallCartBtn = mallCartBtn;
    this.mallCartCount = mallCartCount;
    this.mallRecommendView = mallRecommendView;
    this.mallRecyclerView = mallRecyclerView;
    this.mallSearchBtn = mallSearchBtn;
    this.mallSearchView = mallSearchView;
    this.mallTabLayout = mallTabLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the new root itself, which bind needs
    // as its starting view.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    // The parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in this order, so if both mall_advert and toolbar were absent, the error would
    // name mall_advert.
    missingId: {
      id = R.id.mall_advert;
      // A view found under this id but of a class not assignable to ShapeableImageView throws
      // ClassCastException at this assignment.
      ShapeableImageView mallAdvert = ViewBindings.findChildViewById(rootView, id);
      if (mallAdvert == null) {
        break missingId;
      }

      id = R.id.mall_cart_btn;
      ImageButton mallCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (mallCartBtn == null) {
        break missingId;
      }

      id = R.id.mall_cart_count;
      BadgeView mallCartCount = ViewBindings.findChildViewById(rootView, id);
      if (mallCartCount == null) {
        break missingId;
      }

      id = R.id.mall_recommend_view;
      NestedRecyclerView mallRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (mallRecommendView == null) {
        break missingId;
      }

      id = R.id.mall_recycler_view;
      RecyclerView mallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mallRecyclerView == null) {
        break missingId;
      }

      id = R.id.mall_search_btn;
      Button mallSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchBtn == null) {
        break missingId;
      }

      id = R.id.mall_search_view;
      EditText mallSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mallSearchView == null) {
        break missingId;
      }

      id = R.id.mall_tab_layout;
      TabLayout mallTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallTabLayout == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout throws ClassCastException here. This is reached
      // only after the tab layout lookup succeeds.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // toolbar is checked after the cast, so it is the last required id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMallBinding((SmartRefreshLayout) rootView, mallAdvert, mallCartBtn,
          mallCartCount, mallRecommendView, mallRecyclerView, mallSearchBtn, mallSearchView,
          mallTabLayout, refreshLayout, toolbar);
    }
    // id keeps the value set before the failed lookup. For example, a missing mall_tab_layout
    // yields its full name, such as com.melrilio.app:id/mall_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
