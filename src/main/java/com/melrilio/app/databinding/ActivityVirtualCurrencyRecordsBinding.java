/*
 * Gives typed access to the activity_virtual_currency_records layout: a RecyclerView, a
 * SmartRefreshLayout, and an included title section wrapped in SimpleTitleLayoutBinding. The
 * inflate overloads build the tree and pass its root to bind. bind looks up the three ids in
 * order, binds the title view, and calls the private constructor. It throws a NullPointerException
 * naming the first id it could not find.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVirtualCurrencyRecordsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  private ActivityVirtualCurrencyRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualCurrencyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualCurrencyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind works on, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_virtual_currency_records, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualCurrencyRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // If several views are missing, only the first in this lookup order is named in the
      // exception.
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The null check above guarantees the nested bind gets an existing view, and it runs before
      // the constructor.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      // All three lookups succeeded by here. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ActivityVirtualCurrencyRecordsBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With recycler_view missing, for example, id still holds it and the message ends with a name
    // of the form package:id/recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
