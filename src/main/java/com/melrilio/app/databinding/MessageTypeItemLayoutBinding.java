/*
 * Gives typed access to a message-type row whose root is a ConstraintLayout holding a BadgeView
 * count, an ImageView icon and three text views for title, subtitle and datetime. The inflate
 * overloads inflate message_type_item_layout and hand the root to bind. bind checks five ids in a
 * fixed order, and it returns a binding only when all five resolve. The first missing id ends the
 * lookups and becomes part of a NullPointerException message. Fields are final and assigned once
 * in the private constructor.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.BadgeView;

public final class MessageTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView messageTypeCount;

  @NonNull
  public final TextView messageTypeDatetime;

  @NonNull
  public final ImageView messageTypeIcon;

  @NonNull
  public final TextView messageTypeSubtitle;

  @NonNull
  public final TextView messageTypeTitle;

  private MessageTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView messageTypeCount, @NonNull TextView messageTypeDatetime,
      @NonNull ImageView messageTypeIcon, @NonNull TextView messageTypeSubtitle,
      @NonNull TextView messageTypeTitle) {
    this.rootView = rootView;
    this.messageTypeCount = messageTypeCount;
    this.messageTypeDatetime = messageTypeDatetime;
    this.messageTypeIcon = messageTypeIcon;
    this.messageTypeSubtitle = messageTypeSubtitle;
    this.messageTypeTitle = messageTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller is responsible for placing getRoot()
    // in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params because attachToRoot is false, so the
    // inflated root comes back instead of the parent; addView is then called explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTypeItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.message_type_count;
      // The checks run in alphabetical order of id, not layout order; if both the count and the
      // title are missing, only message_type_count is reported because the block is left at the
      // first failure.
      BadgeView messageTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeCount == null) {
        break missingId;
      }

      id = R.id.message_type_datetime;
      TextView messageTypeDatetime = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeDatetime == null) {
        break missingId;
      }

      id = R.id.message_type_icon;
      ImageView messageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeIcon == null) {
        break missingId;
      }

      id = R.id.message_type_subtitle;
      TextView messageTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.message_type_title;
      TextView messageTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the layout's top-level element must be that class;
      // otherwise ClassCastException is thrown after all five lookups pass.
      return new MessageTypeItemLayoutBinding((ConstraintLayout) rootView, messageTypeCount,
          messageTypeDatetime, messageTypeIcon, messageTypeSubtitle, messageTypeTitle);
    }
    // getResourceName turns the int id back into its full resource name, so the message shows a
    // readable name such as one ending in message_type_subtitle rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
