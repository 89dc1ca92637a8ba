/*
 * Binds the certification screen built from R.layout.activity_certification: name and card inputs,
 * front and back images, a submit button, and a result area with its own image and text. The title
 * bar is wrapped in a SimpleTitleLayoutBinding rather than the default title binding the address
 * screens use. inflate builds and optionally attaches the tree, then calls bind. bind resolves
 * twelve ids in a fixed order and either returns a fully populated binding or throws naming the
 * first missing id. All references are final, so the binding stays tied to the tree it was built
 * from.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a different top-level view type fails before
   * any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certificationBackImage;

  @NonNull
  public final EditText certificationCardEt;

  @NonNull
  public final ImageView certificationFrontImage;

  /**
   * A ConstraintLayout inside the root, distinct from rootView. It is looked up by its own id,
   * certification_layout.
   */
  @NonNull
  public final ConstraintLayout certificationLayout;

  @NonNull
  public final EditText certificationNameEt;

  @NonNull
  public final TextView certificationNameTitle;

  @NonNull
  public final TextView certificationPhoneTitle;

  @NonNull
  public final ImageView certificationResultImage;

  /**
   * A LinearLayout nested under the root. It is typed separately from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout certificationResultLayout;

  @NonNull
  public final TextView certificationResultTx;

  @NonNull
  public final Button certificationSubmitBtn;

  /**
   * The title_layout view, wrapped through SimpleTitleLayoutBinding. A layout that uses the
   * default title variant there would hand bind a view that binding may not accept.
   */
  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  private ActivityCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView certificationBackImage, @NonNull EditText certificationCardEt,
      @NonNull ImageView certificationFrontImage,
      @NonNull ConstraintLayout certificationLayout, @NonNull EditText certificationNameEt,
      @NonNull TextView certificationNameTitle, @NonNull TextView certificationPhoneTitle,
      @NonNull ImageView certificationResultImage,
      @NonNull LinearLayout certificationResultLayout, @NonNull TextView certificationResultTx,
      @NonNull Button certificationSubmitBtn, @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.certificationBackImage = certificationBackImage;
    this.certificationCardEt = certificationCardEt;
    this.certificationFrontImage = certificationFrontImage;
    this.certificationLayout = certificationLayout;
    this.certificationNameEt = certificationNameEt;
    this.certificationNameTitle = certificationNameTitle;
    this.certificationPhoneTitle = certificationPhoneTitle;
    this.certificationResultImage = certificationResultImage;
    this.certificationResultLayout = certificationResultLayout;
    this.certificationResultTx = certificationResultTx;
    this.certificationSubmitBtn = certificationSubmitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent and left detached, so attaching it is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment always happens through the addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first of the twelve
    // views that is absent, following the order below.
    missingId: {
      id = R.id.certification_back_image;
      ImageView certificationBackImage = ViewBindings.findChildViewById(rootView, id);
      if (certificationBackImage == null) {
        break missingId;
      }

      id = R.id.certification_card_et;
      EditText certificationCardEt = ViewBindings.findChildViewById(rootView, id);
      if (certificationCardEt == null) {
        break missingId;
      }

      id = R.id.certification_front_image;
      ImageView certificationFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (certificationFrontImage == null) {
        break missingId;
      }

      id = R.id.certification_layout;
      ConstraintLayout certificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificationLayout == null) {
        break missingId;
      }

      id = R.id.certification_name_et;
      EditText certificationNameEt = ViewBindings.findChildViewById(rootView, id);
      if (certificationNameEt == null) {
        break missingId;
      }

      id = R.id.certification_name_title;
      TextView certificationNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificationNameTitle == null) {
        break missingId;
      }

      id = R.id.certification_phone_title;
      TextView certificationPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificationPhoneTitle == null) {
        break missingId;
      }

      id = R.id.certification_result_image;
      ImageView certificationResultImage = ViewBindings.findChildViewById(rootView, id);
      if (certificationResultImage == null) {
        break missingId;
      }

      id = R.id.certification_result_layout;
      // The result is assigned to LinearLayout, so a different view class under
      // certification_result_layout throws ClassCastException at this line.
      LinearLayout certificationResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificationResultLayout == null) {
        break missingId;
      }

      id = R.id.certification_result_tx;
      TextView certificationResultTx = ViewBindings.findChildViewById(rootView, id);
      if (certificationResultTx == null) {
        break missingId;
      }

      id = R.id.certification_submit_btn;
      Button certificationSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (certificationSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapping runs only once the title view is known to exist. Exceptions from
      // SimpleTitleLayoutBinding.bind propagate out of this method.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      // Reached only when every lookup found its view, so no field of the returned binding is
      // null.
      return new ActivityCertificationBinding((LinearLayout) rootView, certificationBackImage,
          certificationCardEt, certificationFrontImage, certificationLayout, certificationNameEt,
          certificationNameTitle, certificationPhoneTitle, certificationResultImage,
          certificationResultLayout, certificationResultTx, certificationSubmitBtn,
          binding_titleLayout);
    }
    // Only a break leads here. For example, a missing certification_submit_btn produces a message
    // ending in com.melrilio.app:id/certification_submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
