/*
 * Wraps the simple_title_layout view tree in an object whose final fields hold its back button and
 * title text, so callers can reach them without looking them up again. Both inflate overloads end
 * in bind, which finds each child by ID once and then either builds the instance or throws, naming
 * the first view it could not find.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class SimpleTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView titleTx;

  private SimpleTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView titleTx) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleTx = titleTx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be worked out against it, while false keeps
    // the inflater from attaching it; attaching is done below instead. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID it sought: if back_btn is found
    // but title_tx is not, the message names title_tx.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_tx;
      TextView titleTx = ViewBindings.findChildViewById(rootView, id);
      if (titleTx == null) {
        break missingId;
      }

      return new SimpleTitleLayoutBinding((FrameLayout) rootView, backBtn, titleTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
