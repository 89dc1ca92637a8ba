/*
 * Binds a privacy-policy dialog layout whose root is a FrameLayout holding three TextViews bound
 * as ppAgreeBtn, ppInfoDialogText and ppQuitBtn. The inflate overloads inflate
 * privacy_policy_dialog_layout and hand the root to bind, which finds each child by id in a fixed
 * order. A complete set yields a binding through the private constructor. A missing child stops
 * the lookups and raises a NullPointerException carrying that view's resource name.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class PrivacyPolicyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ppAgreeBtn;

  @NonNull
  public final TextView ppInfoDialogText;

  @NonNull
  public final TextView ppQuitBtn;

  private PrivacyPolicyDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ppAgreeBtn, @NonNull TextView ppInfoDialogText,
      @NonNull TextView ppQuitBtn) {
    this.rootView = rootView;
    this.ppAgreeBtn = ppAgreeBtn;
    this.ppInfoDialogText = ppInfoDialogText;
    this.ppQuitBtn = ppQuitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout itself; attaching is done
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_policy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.pp_agree_btn;
      TextView ppAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ppAgreeBtn == null) {
        break missingId;
      }

      // Skipped if the agree button lookup already failed, because that break leaves the whole
      // block.
      id = R.id.pp_info_dialog_text;
      TextView ppInfoDialogText = ViewBindings.findChildViewById(rootView, id);
      if (ppInfoDialogText == null) {
        break missingId;
      }

      id = R.id.pp_quit_btn;
      TextView ppQuitBtn = ViewBindings.findChildViewById(rootView, id);
      if (ppQuitBtn == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other top-level class throws ClassCastException here.
      return new PrivacyPolicyDialogLayoutBinding((FrameLayout) rootView, ppAgreeBtn,
          ppInfoDialogText, ppQuitBtn);
    }
    // Since id was reassigned before every lookup, it holds the failing one: with only pp_quit_btn
    // absent, the message names pp_quit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
