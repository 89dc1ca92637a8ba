/*
 * Binds the orders screen by inflating its layout and holding its back button, TabLayout and
 * ViewPager2 as final fields over a LinearLayout root. Both inflate overloads end in bind, which
 * looks the three views up in a fixed order. bind then either builds the binding through the
 * private constructor or throws with the name of the first view missing.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;

@SuppressWarnings("all")
public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton orderBackBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton orderBackBtn, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.orderBackBtn = orderBackBtn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to the next step, so the
    // inflated View is always the layout's root.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if order_back_btn is found but tab_layout is not, the break leaves id at the
    // tab_layout id. view_pager is then never searched, and the message names tab_layout.
    missingId: {
      id = R.id.order_back_btn;
      ImageButton orderBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBackBtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root isn't a LinearLayout, even though all
      // three views were found.
      return new ActivityOrdersBinding((LinearLayout) rootView, orderBackBtn, tabLayout, viewPager);
    }
    // Converts the int id into its full package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
