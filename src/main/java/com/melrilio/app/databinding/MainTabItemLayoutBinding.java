package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.BadgeView;

/**
 * A view binding for the layout resources.
 * Generated from resources {@code main_tab_item_layout.xml}.
 */
public final class MainTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/tab_icon}.
   */
  @NonNull
  public final ImageView tabIcon;

  /**
   * A view binding field that references the view {@code @+id/tab_message_box}.
   */
  @NonNull
  public final BadgeView tabMessageBox;

  /**
   * A view binding field that references the view {@code @+id/tab_title}.
   */
  @NonNull
  public final TextView tabTitle;

  private MainTabItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabIcon,
      @NonNull BadgeView tabMessageBox, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabMessageBox = tabMessageBox;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so each tab item gets layout params from the parent without being added
    // twice.
    View root = inflater.inflate(R.layout.main_tab_item_layout, parent, false);
    // With attachToParent true a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Icon, badge and title are all required, looked up in that order; the first miss leaves the
    // block with its id in id.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_message_box;
      // The found view is cast to BadgeView, so a different element type in the layout fails here
      // with ClassCastException.
      BadgeView tabMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageBox == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast throws if the tab layout's top element is not a FrameLayout.
      return new MainTabItemLayoutBinding((FrameLayout) rootView, tabIcon, tabMessageBox, tabTitle);
    }
    // Puts the failing view's resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
