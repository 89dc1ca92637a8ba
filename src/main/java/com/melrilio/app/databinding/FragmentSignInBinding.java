package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * A view binding for the layout resources.
 * Generated from resources {@code fragment_sign_in.xml}.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/sign_in_agreement_cb}.
   */
  @NonNull
  public final CheckBox signInAgreementCb;

  /**
   * A view binding field that references the view {@code @+id/sign_in_btn}.
   */
  @NonNull
  public final Button signInBtn;

  /**
   * A view binding field that references the view {@code @+id/sign_in_forget_tx}.
   */
  @NonNull
  public final TextView signInForgetTx;

  /**
   * A view binding field that references the view {@code @+id/sign_in_logo}.
   */
  @NonNull
  public final ImageView signInLogo;

  /**
   * A view binding field that references the view {@code @+id/sign_in_password_et}.
   */
  @NonNull
  public final EditText signInPasswordEt;

  /**
   * A view binding field that references the view {@code @+id/sign_in_password_title}.
   */
  @NonNull
  public final TextView signInPasswordTitle;

  /**
   * A view binding field that references the view {@code @+id/sign_in_phone_box}.
   */
  @NonNull
  public final LinearLayout signInPhoneBox;

  /**
   * A view binding field that references the view {@code @+id/sign_in_phone_et}.
   */
  @NonNull
  public final EditText signInPhoneEt;

  /**
   * A view binding field that references the view {@code @+id/sign_in_phone_title}.
   */
  @NonNull
  public final TextView signInPhoneTitle;

  /**
   * A view binding field that references the view {@code @+id/sign_in_policy_tx}.
   */
  @NonNull
  public final TextView signInPolicyTx;

  /**
   * A view binding field that references the view {@code @+id/sign_in_register_title}.
   */
  @NonNull
  public final TextView signInRegisterTitle;

  /**
   * A view binding field that references the view {@code @+id/sign_in_register_tx}.
   */
  @NonNull
  public final TextView signInRegisterTx;

  /**
   * A view binding field that references the view {@code @+id/sign_in_user_tx}.
   */
  @NonNull
  public final TextView signInUserTx;

  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox signInAgreementCb, @NonNull Button signInBtn,
      @NonNull TextView signInForgetTx, @NonNull ImageView signInLogo,
      @NonNull EditText signInPasswordEt, @NonNull TextView signInPasswordTitle,
      @NonNull LinearLayout signInPhoneBox, @NonNull EditText signInPhoneEt,
      @NonNull TextView signInPhoneTitle, @NonNull TextView signInPolicyTx,
      @NonNull TextView signInRegisterTitle, @NonNull TextView signInRegisterTx,
      @NonNull TextView signInUserTx) {
    this.rootView = rootView;
    this.signInAgreementCb = signInAgreementCb;
    this.signInBtn = signInBtn;
    this.signInForgetTx = signInForgetTx;
    this.signInLogo = signInLogo;
    this.signInPasswordEt = signInPasswordEt;
    this.signInPasswordTitle = signInPasswordTitle;
    this.signInPhoneBox = signInPhoneBox;
    this.signInPhoneEt = signInPhoneEt;
    this.signInPhoneTitle = signInPhoneTitle;
    this.signInPolicyTx = signInPolicyTx;
    this.signInRegisterTitle = signInRegisterTitle;
    this.signInRegisterTx = signInRegisterTx;
    this.signInUserTx = signInUserTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params; the attach step, if
    // any, happens next.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All thirteen children are required; the first one not found ends the block and the exception
    // names its id. Lookup order matches field order, so adding a view to the layout means adding
    // a matching step here.
    missingId: {
      id = R.id.sign_in_agreement_cb;
      // Each lookup casts the found view to the declared type, so a view whose type in the layout
      // differs fails with ClassCastException rather than the missing-view message.
      CheckBox signInAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (signInAgreementCb == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_forget_tx;
      TextView signInForgetTx = ViewBindings.findChildViewById(rootView, id);
      if (signInForgetTx == null) {
        break missingId;
      }

      id = R.id.sign_in_logo;
      ImageView signInLogo = ViewBindings.findChildViewById(rootView, id);
      if (signInLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_password_et;
      EditText signInPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordEt == null) {
        break missingId;
      }

      id = R.id.sign_in_password_title;
      TextView signInPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_phone_box;
      LinearLayout signInPhoneBox = ViewBindings.findChildViewById(rootView, id);
      if (signInPhoneBox == null) {
        break missingId;
      }

      id = R.id.sign_in_phone_et;
      EditText signInPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (signInPhoneEt == null) {
        break missingId;
      }

      id = R.id.sign_in_phone_title;
      TextView signInPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInPhoneTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_policy_tx;
      TextView signInPolicyTx = ViewBindings.findChildViewById(rootView, id);
      if (signInPolicyTx == null) {
        break missingId;
      }

      id = R.id.sign_in_register_title;
      TextView signInRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInRegisterTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_register_tx;
      TextView signInRegisterTx = ViewBindings.findChildViewById(rootView, id);
      if (signInRegisterTx == null) {
        break missingId;
      }

      id = R.id.sign_in_user_tx;
      TextView signInUserTx = ViewBindings.findChildViewById(rootView, id);
      if (signInUserTx == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, after all child lookups have
      // already succeeded.
      return new FragmentSignInBinding((ConstraintLayout) rootView, signInAgreementCb, signInBtn,
          signInForgetTx, signInLogo, signInPasswordEt, signInPasswordTitle, signInPhoneBox,
          signInPhoneEt, signInPhoneTitle, signInPolicyTx, signInRegisterTitle, signInRegisterTx,
          signInUserTx);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
