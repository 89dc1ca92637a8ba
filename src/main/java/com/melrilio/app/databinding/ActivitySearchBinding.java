/*
 * Holds typed references to the views of the activity_search layout: an ImageButton, a Button, an
 * EditText, a RecyclerView, a SmartRefreshLayout and a TabLayout. Either inflate overload builds
 * the view tree from R.layout.activity_search and passes its root to bind. bind looks up each id
 * under that root and only then calls the private constructor. If any lookup fails, no instance is
 * created and a NullPointerException names the first id not found, so every field of a built
 * instance is non-null.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button mallSearchBtn;

  @NonNull
  public final EditText mallSearchView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull Button mallSearchBtn, @NonNull EditText mallSearchView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mallSearchBtn = mallSearchBtn;
    this.mallSearchView = mallSearchView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build layout params
    // from, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that root; the parent, when given, only supplies layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing;
      // only the first absent one reaches the message.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view. The cast throws ClassCastException if the
      // root handed to bind is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, backBtn, mallSearchBtn,
          mallSearchView, recyclerView, refreshLayout, tabLayout);
    }
    // id still holds the failed lookup. A missing back_btn, for example, yields a resource name of
    // the form package:id/back_btn, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
