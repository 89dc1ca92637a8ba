/*
 * Wraps the inflated fragment_home layout in an object with one typed, non-null field per view
 * that the screen uses. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required id under the root in a fixed order and stops at the first one
 * missing, reporting it by resource name. Only when every lookup succeeds does it call the private
 * constructor, so a binding never exists with a null field. The root must be a SmartRefreshLayout,
 * because it is cast to that type and also exposed as refreshLayout.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melrilio.app.R;
import com.melrilio.app.widget.BadgeView;
import com.melrilio.app.widget.NestedRecyclerView;
import com.melrilio.app.widget.banner.Banner;
import com.melrilio.app.widget.banner.indicator.RectangleIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as refreshLayout,
   * because bind fills both from the one root view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner homeAdvert;

  @NonNull
  public final RectangleIndicator homeAdvertIndicator;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final RectangleIndicator homeBannerIndicator;

  @NonNull
  public final ImageButton homeCartBtn;

  @NonNull
  public final BadgeView homeCartCount;

  @NonNull
  public final LinearLayout homeNotice;

  @NonNull
  public final Banner homeNoticeBanner;

  @NonNull
  public final NestedRecyclerView homeRecommendView;

  @NonNull
  public final Button homeSearchBtn;

  @NonNull
  public final EditText homeSearchView;

  @NonNull
  public final TextView homeSubtitle;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the root view itself rather than a descendant, so changing its state also changes what
   * getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed a null check.
   */
  private FragmentHomeBinding(@NonNull SmartRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Banner homeAdvert, @NonNull RectangleIndicator homeAdvertIndicator,
      @NonNull Banner homeBanner, @NonNull RectangleIndicator homeBannerIndicator,
      @NonNull ImageButton homeCartBtn, @NonNull BadgeView homeCartCount,
      @NonNull LinearLayout homeNotice, @NonNull Banner homeNoticeBanner,
      @NonNull NestedRecyclerView homeRecommendView, @NonNull Button homeSearchBtn,
      @NonNull EditText homeSearchView, @NonNull TextView homeSubtitle, @NonNull TextView homeTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.homeAdvert = homeAdvert;
    this.homeAdvertIndicator = homeAdvertIndicator;
    this.homeBanner = homeBanner;
    this.homeBannerIndicator = homeBannerIndicator;
    this.homeCartBtn = homeCartBtn;
    this.homeCartCount = homeCartCount;
    this.homeNotice = homeNotice;
    this.homeNoticeBanner = homeNoticeBanner;
    this.homeRecommendView = homeRecommendView;
    this.homeSearchBtn = homeSearchBtn;
    this.homeSearchView = homeSearchView;
    this.homeSubtitle = homeSubtitle;
    this.homeTitle = homeTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers can use refresh methods
   * without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's root element produce no
   * parent layout params until the view is added somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left false.
    // With attaching on, inflate would return the parent, and bind needs the inflated root
    // instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view has been attached, so a missing id throws while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from fragment_home. Each id must be found under rootView
   * with a compatible type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. The
      // first one absent in this sequence wins.
      id = R.id.app_bar;
      // findChildViewById returns the generic type at this assignment. A view with the right id
      // but an incompatible class therefore fails with ClassCastException rather than the
      // missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.home_advert;
      Banner homeAdvert = ViewBindings.findChildViewById(rootView, id);
      if (homeAdvert == null) {
        break missingId;
      }

      id = R.id.home_advert_indicator;
      RectangleIndicator homeAdvertIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeAdvertIndicator == null) {
        break missingId;
      }

      id = R.id.home_banner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_banner_indicator;
      RectangleIndicator homeBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerIndicator == null) {
        break missingId;
      }

      id = R.id.home_cart_btn;
      ImageButton homeCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeCartBtn == null) {
        break missingId;
      }

      id = R.id.home_cart_count;
      BadgeView homeCartCount = ViewBindings.findChildViewById(rootView, id);
      if (homeCartCount == null) {
        break missingId;
      }

      id = R.id.home_notice;
      LinearLayout homeNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeNotice == null) {
        break missingId;
      }

      id = R.id.home_notice_banner;
      Banner homeNoticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeBanner == null) {
        break missingId;
      }

      id = R.id.home_recommend_view;
      NestedRecyclerView homeRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendView == null) {
        break missingId;
      }

      id = R.id.home_search_btn;
      Button homeSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBtn == null) {
        break missingId;
      }

      id = R.id.home_search_view;
      EditText homeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchView == null) {
        break missingId;
      }

      id = R.id.home_subtitle;
      TextView homeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSubtitle == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not a lookup: the refresh layout is the root, so a root of any other type throws
      // ClassCastException here. That can only happen once all earlier ids were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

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

      // Reached only when no lookup broke out. The root is cast again for the constructor's
      // rootView argument, so rootView and refreshLayout end up the same object.
      return new FragmentHomeBinding((SmartRefreshLayout) rootView, appBar, homeAdvert,
          homeAdvertIndicator, homeBanner, homeBannerIndicator, homeCartBtn, homeCartCount,
          homeNotice, homeNoticeBanner, homeRecommendView, homeSearchBtn, homeSearchView,
          homeSubtitle, homeTitle, recyclerView, refreshLayout, toolbar, toolbarLayout);
    }
    // After a break, id still holds the value assigned just before the failing lookup. For
    // example, if home_banner is absent, id equals R.id.home_banner, and the name reads
    // package:id/home_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the full resource name, such as "Missing required view with ID:
    // com.melrilio.app:id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
