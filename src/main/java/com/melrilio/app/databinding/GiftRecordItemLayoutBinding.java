/*
 * Gives typed access to the two TextViews of a LinearLayout-rooted item layout. inflate builds the
 * tree and passes it to bind, which checks that each required child exists before the private
 * constructor runs. Every field of an instance is therefore non-null and stays fixed for its life.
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

import com.melrilio.app.R;

/**
 * A view binding for the layout resources.
 * Generated from resources {@code gift_record_item_layout.xml}.
 */
public final class GiftRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/gift_record_time}.
   */
  @NonNull
  public final TextView giftRecordTime;

  /**
   * A view binding field that references the view {@code @+id/gift_record_title}.
   */
  @NonNull
  public final TextView giftRecordTitle;

  private GiftRecordItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftRecordTime, @NonNull TextView giftRecordTitle) {
    this.rootView = rootView;
    this.giftRecordTime = giftRecordTime;
    this.giftRecordTitle = giftRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; it is attached on the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRecordItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found, e.g. gift_record_title when gift_record_time exists but the title does not.
    missingId: {
      id = R.id.gift_record_time;
      TextView giftRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (giftRecordTime == null) {
        break missingId;
      }

      id = R.id.gift_record_title;
      TextView giftRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftRecordTitle == null) {
        break missingId;
      }

      return new GiftRecordItemLayoutBinding((LinearLayout) rootView, giftRecordTime,
          giftRecordTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
