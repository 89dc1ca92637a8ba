/*
 * Exposes the alert_dialog_layout views, a LinearLayout root with three TextViews, as final
 * fields. Both inflate overloads produce the view tree and pass it to bind. bind checks the
 * cancel, sure and text ids in that order and throws on the first absent one, reporting its
 * resource name. Callers holding an already inflated root can skip inflate and call bind.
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

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDialogCancelBtn;

  @NonNull
  public final TextView alertDialogSureBtn;

  @NonNull
  public final TextView alertDialogText;

  /**
   * Private; bind supplies views it has already checked.
   */
  private AlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDialogCancelBtn, @NonNull TextView alertDialogSureBtn,
      @NonNull TextView alertDialogText) {
    this.rootView = rootView;
    this.alertDialogCancelBtn = alertDialogCancelBtn;
    this.alertDialogSureBtn = alertDialogSureBtn;
    this.alertDialogText = alertDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert_dialog_cancel_btn;
      TextView alertDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_sure_btn;
      TextView alertDialogSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogSureBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_text;
      TextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new AlertDialogLayoutBinding((LinearLayout) rootView, alertDialogCancelBtn,
          alertDialogSureBtn, alertDialogText);
    }
    // For example, if only alert_dialog_text is missing, the first two checks pass and id holds
    // alert_dialog_text when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
