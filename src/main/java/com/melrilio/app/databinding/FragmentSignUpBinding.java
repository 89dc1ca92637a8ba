package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;

/**
 * A view binding for the layout resources.
 * Generated from resources {@code fragment_sign_up.xml}.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/sign_up_agreement_cb}.
   */
  @NonNull
  public final CheckBox signUpAgreementCb;

  /**
   * A view binding field that references the view {@code @+id/sign_up_btn}.
   */
  @NonNull
  public final Button signUpBtn;

  /**
   * A view binding field that references the view {@code @+id/sign_up_image_code}.
   */
  @NonNull
  public final ShapeableImageView signUpImageCode;

  /**
   * A view binding field that references the view {@code @+id/sign_up_image_et}.
   */
  @NonNull
  public final EditText signUpImageEt;

  /**
   * A view binding field that references the view {@code @+id/sign_up_invite_box}.
   */
  @NonNull
  public final LinearLayout signUpInviteBox;

  /**
   * A view binding field that references the view {@code @+id/sign_up_invite_et}.
   */
  @NonNull
  public final EditText signUpInviteEt;

  /**
   * A view binding field that references the view {@code @+id/sign_up_login_title}.
   */
  @NonNull
  public final TextView signUpLoginTitle;

  /**
   * A view binding field that references the view {@code @+id/sign_up_login_tx}.
   */
  @NonNull
  public final TextView signUpLoginTx;

  /**
   * A view binding field that references the view {@code @+id/sign_up_nick_et}.
   */
  @NonNull
  public final EditText signUpNickEt;

  /**
   * A view binding field that references the view {@code @+id/sign_up_password_cb}.
   */
  @NonNull
  public final CheckBox signUpPasswordCb;

  /**
   * A view binding field that references the view {@code @+id/sign_up_password_et}.
   */
  @NonNull
  public final EditText signUpPasswordEt;

  /**
   * A view binding field that references the view {@code @+id/sign_up_password_rule}.
   */
  @NonNull
  public final TextView signUpPasswordRule;

  /**
   * A view binding field that references the view {@code @+id/sign_up_phone_box}.
   */
  @NonNull
  public final LinearLayout signUpPhoneBox;

  /**
   * A view binding field that references the view {@code @+id/sign_up_phone_et}.
   */
  @NonNull
  public final EditText signUpPhoneEt;

  /**
   * A view binding field that references the view {@code @+id/sign_up_policy_tx}.
   */
  @NonNull
  public final TextView signUpPolicyTx;

  /**
   * A view binding field that references the view {@code @+id/sign_up_title}.
   */
  @NonNull
  public final TextView signUpTitle;

  /**
   * A view binding field that references the view {@code @+id/sign_up_user_tx}.
   */
  @NonNull
  public final TextView signUpUserTx;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox signUpAgreementCb, @NonNull Button signUpBtn,
      @NonNull ShapeableImageView signUpImageCode, @NonNull EditText signUpImageEt,
      @NonNull LinearLayout signUpInviteBox, @NonNull EditText signUpInviteEt,
      @NonNull TextView signUpLoginTitle, @NonNull TextView signUpLoginTx,
      @NonNull EditText signUpNickEt, @NonNull CheckBox signUpPasswordCb,
      @NonNull EditText signUpPasswordEt, @NonNull TextView signUpPasswordRule,
      @NonNull LinearLayout signUpPhoneBox, @NonNull EditText signUpPhoneEt,
      @NonNull TextView signUpPolicyTx, @NonNull TextView signUpTitle,
      @NonNull TextView signUpUserTx) {
    this.rootView = rootView;
    this.signUpAgreementCb = signUpAgreementCb;
    this.signUpBtn = signUpBtn;
    this.signUpImageCode = signUpImageCode;
    this.signUpImageEt = signUpImageEt;
    this.signUpInviteBox = signUpInviteBox;
    this.signUpInviteEt = signUpInviteEt;
    this.signUpLoginTitle = signUpLoginTitle;
    this.signUpLoginTx = signUpLoginTx;
    this.signUpNickEt = signUpNickEt;
    this.signUpPasswordCb = signUpPasswordCb;
    this.signUpPasswordEt = signUpPasswordEt;
    this.signUpPasswordRule = signUpPasswordRule;
    this.signUpPhoneBox = signUpPhoneBox;
    this.signUpPhoneEt = signUpPhoneEt;
    this.signUpPolicyTx = signUpPolicyTx;
    this.signUpTitle = signUpTitle;
    this.signUpUserTx = signUpUserTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; if attaching is wanted it is done explicitly so the same bind path runs
    // in both cases.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seventeen child views are required and checked in field order; the first missing one leaves
    // the block with its id kept in id. Every new view id in the layout needs both a field and a
    // lookup step here, in the same order.
    missingId: {
      id = R.id.sign_up_agreement_cb;
      CheckBox signUpAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (signUpAgreementCb == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_image_code;
      // The generic lookup casts to ShapeableImageView, so swapping the element type in the layout
      // fails here with ClassCastException.
      ShapeableImageView signUpImageCode = ViewBindings.findChildViewById(rootView, id);
      if (signUpImageCode == null) {
        break missingId;
      }

      id = R.id.sign_up_image_et;
      EditText signUpImageEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpImageEt == null) {
        break missingId;
      }

      id = R.id.sign_up_invite_box;
      LinearLayout signUpInviteBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpInviteBox == null) {
        break missingId;
      }

      id = R.id.sign_up_invite_et;
      EditText signUpInviteEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpInviteEt == null) {
        break missingId;
      }

      id = R.id.sign_up_login_title;
      TextView signUpLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpLoginTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_login_tx;
      TextView signUpLoginTx = ViewBindings.findChildViewById(rootView, id);
      if (signUpLoginTx == null) {
        break missingId;
      }

      id = R.id.sign_up_nick_et;
      EditText signUpNickEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpNickEt == null) {
        break missingId;
      }

      id = R.id.sign_up_password_cb;
      CheckBox signUpPasswordCb = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordCb == null) {
        break missingId;
      }

      id = R.id.sign_up_password_et;
      EditText signUpPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordEt == null) {
        break missingId;
      }

      id = R.id.sign_up_password_rule;
      TextView signUpPasswordRule = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordRule == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_box;
      LinearLayout signUpPhoneBox = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneBox == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_et;
      EditText signUpPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneEt == null) {
        break missingId;
      }

      id = R.id.sign_up_policy_tx;
      TextView signUpPolicyTx = ViewBindings.findChildViewById(rootView, id);
      if (signUpPolicyTx == null) {
        break missingId;
      }

      id = R.id.sign_up_title;
      TextView signUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (signUpTitle == null) {
        break missingId;
      }

      id = R.id.sign_up_user_tx;
      TextView signUpUserTx = ViewBindings.findChildViewById(rootView, id);
      if (signUpUserTx == null) {
        break missingId;
      }

      // Casting the root throws if the layout's top element is not a ConstraintLayout.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, signUpAgreementCb, signUpBtn,
          signUpImageCode, signUpImageEt, signUpInviteBox, signUpInviteEt, signUpLoginTitle,
          signUpLoginTx, signUpNickEt, signUpPasswordCb, signUpPasswordEt, signUpPasswordRule,
          signUpPhoneBox, signUpPhoneEt, signUpPolicyTx, signUpTitle, signUpUserTx);
    }
    // Builds the exception message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
