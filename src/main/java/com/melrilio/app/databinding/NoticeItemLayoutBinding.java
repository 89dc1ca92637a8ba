/*
 * Binds a notice item whose whole layout is a single TextView, so the root is the only view
 * exposed and bind performs no child lookups.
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

public final class NoticeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NoticeItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned; when attachToParent is true it is
    // added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null to TextView would succeed, so without this check a binding holding a null root
    // could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException here.
    return new NoticeItemLayoutBinding((TextView) rootView);
  }
}
