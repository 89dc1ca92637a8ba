/*
 * Wraps an order button layout that consists of one TextView root, exposed through getRoot; with
 * no children there is nothing to look up beyond checking and casting the root.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilio.app.R;

public final class OrderButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private OrderButtonLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes of the root are not turned into layout params
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated TextView rather than a parent because attachToRoot is false, and adds
    // it afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderButtonLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below, so it is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OrderButtonLayoutBinding((TextView) rootView);
  }
}
