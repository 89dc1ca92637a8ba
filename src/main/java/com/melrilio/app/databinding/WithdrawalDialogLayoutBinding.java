/*
 * Binds withdrawal_dialog_layout, a ConstraintLayout root with thirteen children, to final fields:
 * paired title and value text views for account, name, phone and fee, text views for amount info,
 * date and total, an image button to cancel and a text view to confirm. Inflating ends in bind,
 * which looks up all thirteen children by ID one at a time in a fixed order and builds the
 * instance only after every lookup succeeds. The first missing child stops the sequence, and its
 * resource name goes into a NullPointerException, so a partly filled binding is never returned.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class WithdrawalDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView withdrawalAccount;

  @NonNull
  public final TextView withdrawalAccountTitle;

  @NonNull
  public final TextView withdrawalAmountInfo;

  /**
   * This is the only ImageButton among the fields; every other child is a TextView, including the
   * confirm control.
   */
  @NonNull
  public final ImageButton withdrawalCancelBtn;

  @NonNull
  public final TextView withdrawalConfirmBtn;

  @NonNull
  public final TextView withdrawalDateTx;

  @NonNull
  public final TextView withdrawalFee;

  @NonNull
  public final TextView withdrawalFeeTitle;

  @NonNull
  public final TextView withdrawalName;

  @NonNull
  public final TextView withdrawalNameTitle;

  @NonNull
  public final TextView withdrawalPhone;

  @NonNull
  public final TextView withdrawalPhoneTitle;

  @NonNull
  public final TextView withdrawalTotalTx;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private WithdrawalDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView withdrawalAccount, @NonNull TextView withdrawalAccountTitle,
      @NonNull TextView withdrawalAmountInfo, @NonNull ImageButton withdrawalCancelBtn,
      @NonNull TextView withdrawalConfirmBtn, @NonNull TextView withdrawalDateTx,
      @NonNull TextView withdrawalFee, @NonNull TextView withdrawalFeeTitle,
      @NonNull TextView withdrawalName, @NonNull TextView withdrawalNameTitle,
      @NonNull TextView withdrawalPhone, @NonNull TextView withdrawalPhoneTitle,
      @NonNull TextView withdrawalTotalTx) {
    this.rootView = rootView;
    this.withdrawalAccount = withdrawalAccount;
    this.withdrawalAccountTitle = withdrawalAccountTitle;
    this.withdrawalAmountInfo = withdrawalAmountInfo;
    this.withdrawalCancelBtn = withdrawalCancelBtn;
    this.withdrawalConfirmBtn = withdrawalConfirmBtn;
    this.withdrawalDateTx = withdrawalDateTx;
    this.withdrawalFee = withdrawalFee;
    this.withdrawalFeeTitle = withdrawalFeeTitle;
    this.withdrawalName = withdrawalName;
    this.withdrawalNameTitle = withdrawalNameTitle;
    this.withdrawalPhone = withdrawalPhone;
    this.withdrawalPhoneTitle = withdrawalPhoneTitle;
    this.withdrawalTotalTx = withdrawalTotalTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout parameters
    // from a parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by addView below, so bind receives
    // the root view and not the parent. Passing true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.withdrawal_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on any break it holds the ID that failed: for
    // instance, with the first six found and withdrawal_fee missing, the exception names
    // withdrawal_fee and the remaining six lookups never run.
    missingId: {
      id = R.id.withdrawal_account;
      TextView withdrawalAccount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAccount == null) {
        break missingId;
      }

      id = R.id.withdrawal_account_title;
      TextView withdrawalAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAccountTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_amount_info;
      TextView withdrawalAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountInfo == null) {
        break missingId;
      }

      id = R.id.withdrawal_cancel_btn;
      // This uses the same generic lookup as the text views, and the declared type decides the
      // cast, so a view with this ID that is not an ImageButton fails here with
      // ClassCastException.
      ImageButton withdrawalCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalCancelBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_confirm_btn;
      TextView withdrawalConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalConfirmBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_date_tx;
      TextView withdrawalDateTx = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDateTx == null) {
        break missingId;
      }

      id = R.id.withdrawal_fee;
      TextView withdrawalFee = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalFee == null) {
        break missingId;
      }

      id = R.id.withdrawal_fee_title;
      TextView withdrawalFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalFeeTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_name;
      TextView withdrawalName = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalName == null) {
        break missingId;
      }

      id = R.id.withdrawal_name_title;
      TextView withdrawalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalNameTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_phone;
      TextView withdrawalPhone = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalPhone == null) {
        break missingId;
      }

      id = R.id.withdrawal_phone_title;
      TextView withdrawalPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalPhoneTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_total_tx;
      TextView withdrawalTotalTx = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTotalTx == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen checks pass; a root of
      // another type throws ClassCastException here.
      return new WithdrawalDialogLayoutBinding((ConstraintLayout) rootView, withdrawalAccount,
          withdrawalAccountTitle, withdrawalAmountInfo, withdrawalCancelBtn, withdrawalConfirmBtn,
          withdrawalDateTx, withdrawalFee, withdrawalFeeTitle, withdrawalName, withdrawalNameTitle,
          withdrawalPhone, withdrawalPhoneTitle, withdrawalTotalTx);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID to its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
