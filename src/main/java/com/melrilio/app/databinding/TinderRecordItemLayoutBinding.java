/*
 * Binds the tinder_record_item_layout tree, a ConstraintLayout holding four text views, to final
 * fields so a record row's time, title, total and type can be set directly. inflate creates the
 * tree and passes it to bind, and bind can also be called on its own with a view that is already
 * inflated. Each child is looked up once, in the order time, title, total, type. The first one
 * absent stops the lookups and is named in the error.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class TinderRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tinderRecordTime;

  @NonNull
  public final TextView tinderRecordTitle;

  @NonNull
  public final TextView tinderRecordTotal;

  @NonNull
  public final TextView tinderRecordType;

  private TinderRecordItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tinderRecordTime, @NonNull TextView tinderRecordTitle,
      @NonNull TextView tinderRecordTotal, @NonNull TextView tinderRecordType) {
    this.rootView = rootView;
    this.tinderRecordTime = tinderRecordTime;
    this.tinderRecordTitle = tinderRecordTitle;
    this.tinderRecordTotal = tinderRecordTotal;
    this.tinderRecordType = tinderRecordType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TinderRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TinderRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here by addView rather than by the inflater, so the method always
    // binds the inflated root itself; parent is still passed so the root's layout parameters are
    // generated for it.
    View root = inflater.inflate(R.layout.tinder_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TinderRecordItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for four nested checks: any null result breaks to the throw,
    // with id still naming the view that failed.
    missingId: {
      id = R.id.tinder_record_time;
      TextView tinderRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tinderRecordTime == null) {
        break missingId;
      }

      id = R.id.tinder_record_title;
      TextView tinderRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tinderRecordTitle == null) {
        break missingId;
      }

      id = R.id.tinder_record_total;
      TextView tinderRecordTotal = ViewBindings.findChildViewById(rootView, id);
      if (tinderRecordTotal == null) {
        break missingId;
      }

      id = R.id.tinder_record_type;
      TextView tinderRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tinderRecordType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException even after all four lookups succeed.
      return new TinderRecordItemLayoutBinding((ConstraintLayout) rootView, tinderRecordTime,
          tinderRecordTitle, tinderRecordTotal, tinderRecordType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
