/*
 * Binds the activity_withdrawal layout to public final fields: a LinearLayout root holding a
 * nested title layout, five TextViews, a Button and an EditText. inflate builds the tree from
 * R.layout.activity_withdrawal and calls bind. bind resolves eight ids in sequence, wraps the
 * title include in DefaultTitleLayoutBinding, and raises NullPointerException naming the first
 * missing id. The private constructor sets each field once, so code holding an instance reads the
 * views directly instead of searching the tree again.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView withdrawalAllBtn;

  @NonNull
  public final TextView withdrawalBankTx;

  @NonNull
  public final Button withdrawalBtn;

  @NonNull
  public final TextView withdrawalDescTitle;

  @NonNull
  public final TextView withdrawalRemarkTx;

  @NonNull
  public final TextView withdrawalTitle;

  @NonNull
  public final EditText withdrawalTotalEt;

  /**
   * Takes the views that bind has already checked; no other code in this class calls it.
   */
  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull TextView withdrawalAllBtn,
      @NonNull TextView withdrawalBankTx, @NonNull Button withdrawalBtn,
      @NonNull TextView withdrawalDescTitle, @NonNull TextView withdrawalRemarkTx,
      @NonNull TextView withdrawalTitle, @NonNull EditText withdrawalTotalEt) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.withdrawalAllBtn = withdrawalAllBtn;
    this.withdrawalBankTx = withdrawalBankTx;
    this.withdrawalBtn = withdrawalBtn;
    this.withdrawalDescTitle = withdrawalDescTitle;
    this.withdrawalRemarkTx = withdrawalRemarkTx;
    this.withdrawalTitle = withdrawalTitle;
    this.withdrawalTotalEt = withdrawalTotalEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the root. Attachment happens
    // below through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_layout;
      // Found as a plain View, then wrapped in a nested binding before any later id is checked.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.withdrawal_all_btn;
      TextView withdrawalAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAllBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_tx;
      TextView withdrawalBankTx = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBankTx == null) {
        break missingId;
      }

      id = R.id.withdrawal_btn;
      Button withdrawalBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_desc_title;
      TextView withdrawalDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDescTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_remark_tx;
      TextView withdrawalRemarkTx = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalRemarkTx == null) {
        break missingId;
      }

      id = R.id.withdrawal_title;
      TextView withdrawalTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTitle == null) {
        break missingId;
      }

      // withdrawal_total_et is checked last, so it is reported only when all seven earlier views
      // are present.
      id = R.id.withdrawal_total_et;
      EditText withdrawalTotalEt = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTotalEt == null) {
        break missingId;
      }

      // Casting requires rootView to be the LinearLayout root of this layout; another type throws
      // ClassCastException.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, binding_titleLayout,
          withdrawalAllBtn, withdrawalBankTx, withdrawalBtn, withdrawalDescTitle,
          withdrawalRemarkTx, withdrawalTitle, withdrawalTotalEt);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message. id is
    // always assigned here, because the first statement in the block sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
