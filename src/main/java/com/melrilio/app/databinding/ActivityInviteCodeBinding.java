/*
 * Gives typed access to the views of the activity_invite_code layout: an image, two text fields,
 * copy and share buttons, and an included title layout. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up all six views in field order and builds the binding
 * only when none is missing. A missing view stops binding with a NullPointerException that carries
 * its resource name.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inviteCodeImage;

  @NonNull
  public final TextView inviteCodeTx;

  @NonNull
  public final Button inviteCopyBtn;

  @NonNull
  public final TextView inviteNameTx;

  @NonNull
  public final Button inviteShareBtn;

  /**
   * Built from the included title view by DefaultTitleLayoutBinding.bind, not stored as a plain
   * view.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityInviteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inviteCodeImage, @NonNull TextView inviteCodeTx,
      @NonNull Button inviteCopyBtn, @NonNull TextView inviteNameTx, @NonNull Button inviteShareBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.inviteCodeImage = inviteCodeImage;
    this.inviteCodeTx = inviteCodeTx;
    this.inviteCopyBtn = inviteCopyBtn;
    this.inviteNameTx = inviteNameTx;
    this.inviteShareBtn = inviteShareBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only provides layout parameters; the root is
   * added here when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks here with id left at the view just searched, so the message names
    // the first gap only; if invite_copy_btn is missing, the later buttons and the title are never
    // searched.
    missingId: {
      id = R.id.invite_code_image;
      ImageView inviteCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeImage == null) {
        break missingId;
      }

      id = R.id.invite_code_tx;
      TextView inviteCodeTx = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTx == null) {
        break missingId;
      }

      id = R.id.invite_copy_btn;
      Button inviteCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteCopyBtn == null) {
        break missingId;
      }

      id = R.id.invite_name_tx;
      TextView inviteNameTx = ViewBindings.findChildViewById(rootView, id);
      if (inviteNameTx == null) {
        break missingId;
      }

      id = R.id.invite_share_btn;
      Button inviteShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteShareBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      return new ActivityInviteCodeBinding((LinearLayout) rootView, inviteCodeImage, inviteCodeTx,
          inviteCopyBtn, inviteNameTx, inviteShareBtn, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
