/*
 * Binds version_dialog_layout, a FrameLayout root holding a cancel text view and an upgrade text
 * view, so click handling can be attached to both through final fields. Inflating ends in bind,
 * which finds the two children by ID and, if either is missing, throws naming the first one
 * absent.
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

public final class VersionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView versionCancelBtn;

  @NonNull
  public final TextView versionUpgradeBtn;

  private VersionDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView versionCancelBtn, @NonNull TextView versionUpgradeBtn) {
    this.rootView = rootView;
    this.versionCancelBtn = versionCancelBtn;
    this.versionUpgradeBtn = versionUpgradeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters declared on the root in the layout file are
    // dropped, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.version_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // version_cancel_btn is checked first, so when both views are missing only its name is
    // reported.
    missingId: {
      id = R.id.version_cancel_btn;
      TextView versionCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (versionCancelBtn == null) {
        break missingId;
      }

      id = R.id.version_upgrade_btn;
      TextView versionUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (versionUpgradeBtn == null) {
        break missingId;
      }

      return new VersionDialogLayoutBinding((FrameLayout) rootView, versionCancelBtn,
          versionUpgradeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
