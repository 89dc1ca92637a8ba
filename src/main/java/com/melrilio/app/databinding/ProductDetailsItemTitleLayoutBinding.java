/*
 * Wraps a title layout made of a bare FrameLayout root with no bound children, so bind only checks
 * and casts the root.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilio.app.R;

public final class ProductDetailsItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProductDetailsItemTitleLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the FrameLayout detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout is returned rather than the parent; addView
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_details_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsItemTitleLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so it is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any non-FrameLayout root throws ClassCastException.
    return new ProductDetailsItemTitleLayoutBinding((FrameLayout) rootView);
  }
}
