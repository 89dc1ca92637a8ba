/*
 * Binds the activity_user_info layout to typed fields: five views and an included title section
 * wrapped in SimpleTitleLayoutBinding. The five views are four TextViews and a ShapeableImageView.
 * inflate builds the tree from R.layout.activity_user_info and gives its root to bind. bind
 * resolves the title section first, then the other ids in order, before calling the private
 * constructor. The first id that cannot be found stops bind with a NullPointerException naming it.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userArea;

  @NonNull
  public final TextView userBirth;

  @NonNull
  public final ShapeableImageView userInfoAvatar;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final TextView userSex;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTitleLayoutBinding titleLayout, @NonNull TextView userArea,
      @NonNull TextView userBirth, @NonNull ShapeableImageView userInfoAvatar,
      @NonNull TextView userNick, @NonNull TextView userSex) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.userArea = userArea;
    this.userBirth = userBirth;
    this.userInfoAvatar = userInfoAvatar;
    this.userNick = userNick;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Unlike the other lookups here, the title section is checked and bound first. If it is
      // missing, that is the id reported, even when later views are missing too.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets an existing view. It
      // runs before any of the other lookups.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      id = R.id.user_area;
      TextView userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      id = R.id.user_birth;
      TextView userBirth = ViewBindings.findChildViewById(rootView, id);
      if (userBirth == null) {
        break missingId;
      }

      id = R.id.user_info_avatar;
      ShapeableImageView userInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoAvatar == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.user_sex;
      TextView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, binding_titleLayout, userArea,
          userBirth, userInfoAvatar, userNick, userSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the failed lookup; with user_sex missing, for example, the message ends with a name
    // of the form package:id/user_sex.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
