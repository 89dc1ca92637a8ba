/*
 * Gives typed access to the views of the activity_ecnyactivity layout: three text fields for an
 * amount, its title and a hint, an image, a countdown text, a button and an included title layout.
 * The inflate overloads build the view tree and hand its root to bind. bind searches for those
 * seven views one by one and constructs the binding only after every search succeeds. A missing
 * view aborts binding with a NullPointerException carrying its resource name.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityEcnyactivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eCnyAmount;

  @NonNull
  public final TextView eCnyAmountTitle;

  @NonNull
  public final TextView eCnyCodeHint;

  @NonNull
  public final ImageView eCnyCodeImage;

  @NonNull
  public final TextView eCnyCountdownTx;

  @NonNull
  public final Button eCnyUploadBtn;

  /**
   * Built from the included title view by SimpleTitleLayoutBinding.bind rather than stored as the
   * raw view.
   */
  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  private ActivityEcnyactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eCnyAmount, @NonNull TextView eCnyAmountTitle,
      @NonNull TextView eCnyCodeHint, @NonNull ImageView eCnyCodeImage,
      @NonNull TextView eCnyCountdownTx, @NonNull Button eCnyUploadBtn,
      @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.eCnyAmount = eCnyAmount;
    this.eCnyAmountTitle = eCnyAmountTitle;
    this.eCnyCodeHint = eCnyCodeHint;
    this.eCnyCodeImage = eCnyCodeImage;
    this.eCnyCountdownTx = eCnyCountdownTx;
    this.eCnyUploadBtn = eCnyUploadBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcnyactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters, then adds the root
   * itself when asked; attachToParent true with parent null throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityEcnyactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ecnyactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcnyactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Searches run in field order, and each failure breaks here with id holding the id just tried,
    // so the error names only the first absent view; if both e_cny_code_image and e_cny_upload_btn
    // are missing, only e_cny_code_image is reported.
    missingId: {
      id = R.id.e_cny_amount;
      TextView eCnyAmount = ViewBindings.findChildViewById(rootView, id);
      if (eCnyAmount == null) {
        break missingId;
      }

      id = R.id.e_cny_amount_title;
      TextView eCnyAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (eCnyAmountTitle == null) {
        break missingId;
      }

      id = R.id.e_cny_code_hint;
      TextView eCnyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (eCnyCodeHint == null) {
        break missingId;
      }

      id = R.id.e_cny_code_image;
      ImageView eCnyCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (eCnyCodeImage == null) {
        break missingId;
      }

      id = R.id.e_cny_countdown_tx;
      TextView eCnyCountdownTx = ViewBindings.findChildViewById(rootView, id);
      if (eCnyCountdownTx == null) {
        break missingId;
      }

      id = R.id.e_cny_upload_btn;
      Button eCnyUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (eCnyUploadBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after the title view was found, so the nested bind never gets null.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      return new ActivityEcnyactivityBinding((ConstraintLayout) rootView, eCnyAmount, eCnyAmountTitle,
          eCnyCodeHint, eCnyCodeImage, eCnyCountdownTx, eCnyUploadBtn, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
