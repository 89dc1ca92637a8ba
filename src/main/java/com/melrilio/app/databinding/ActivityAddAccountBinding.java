/*
 * Gives typed access to the views of the add-account screen, so callers can reach them without
 * looking them up again. An inflate overload builds the view tree from
 * R.layout.activity_add_account, adds it to a parent if asked, and passes the root to bind. bind
 * finds each required child by id, then either builds the binding or throws, naming the first id
 * it could not find. The title bar under title_layout is wrapped in a DefaultTitleLayoutBinding.
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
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

public final class ActivityAddAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so any other root
   * type fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accountConfirmBtn;

  @NonNull
  public final EditText accountNameEt;

  @NonNull
  public final TextView accountNameTitle;

  @NonNull
  public final TextView accountOrganize;

  @NonNull
  public final TextView accountOrganizeTitle;

  @NonNull
  public final EditText accountPhoneEt;

  @NonNull
  public final TextView accountPhoneTitle;

  @NonNull
  public final TextView accountRemarkTx;

  /**
   * Holds the title bar as a nested binding rather than a bare View, so its children are reached
   * through this field.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button accountConfirmBtn, @NonNull EditText accountNameEt,
      @NonNull TextView accountNameTitle, @NonNull TextView accountOrganize,
      @NonNull TextView accountOrganizeTitle, @NonNull EditText accountPhoneEt,
      @NonNull TextView accountPhoneTitle, @NonNull TextView accountRemarkTx,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.accountConfirmBtn = accountConfirmBtn;
    this.accountNameEt = accountNameEt;
    this.accountNameTitle = accountNameTitle;
    this.accountOrganize = accountOrganize;
    this.accountOrganizeTitle = accountOrganizeTitle;
    this.accountPhoneEt = accountPhoneEt;
    this.accountPhoneTitle = accountPhoneTitle;
    this.accountRemarkTx = accountRemarkTx;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a parent's layout params and stays detached,
    // so the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for that parent.
    // Attaching is always done by the explicit addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each step stores the id before its lookup, so when a lookup returns null the
    // break leaves id holding the view that failed. When several views are absent, only the first
    // one in the order below is reported.
    missingId: {
      id = R.id.account_confirm_btn;
      Button accountConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountConfirmBtn == null) {
        break missingId;
      }

      id = R.id.account_name_et;
      EditText accountNameEt = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEt == null) {
        break missingId;
      }

      id = R.id.account_name_title;
      TextView accountNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTitle == null) {
        break missingId;
      }

      id = R.id.account_organize;
      TextView accountOrganize = ViewBindings.findChildViewById(rootView, id);
      if (accountOrganize == null) {
        break missingId;
      }

      id = R.id.account_organize_title;
      TextView accountOrganizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountOrganizeTitle == null) {
        break missingId;
      }

      id = R.id.account_phone_et;
      EditText accountPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneEt == null) {
        break missingId;
      }

      id = R.id.account_phone_title;
      TextView accountPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneTitle == null) {
        break missingId;
      }

      id = R.id.account_remark_tx;
      TextView accountRemarkTx = ViewBindings.findChildViewById(rootView, id);
      if (accountRemarkTx == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is found as a plain View and only then wrapped. An exception thrown by
      // DefaultTitleLayoutBinding.bind passes out of this method unchanged.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      return new ActivityAddAccountBinding((LinearLayout) rootView, accountConfirmBtn, accountNameEt,
          accountNameTitle, accountOrganize, accountOrganizeTitle, accountPhoneEt, accountPhoneTitle,
          accountRemarkTx, binding_titleLayout);
    }
    // Reached only through a break. getResourceName turns the saved id into a package:type/entry
    // name. For example, a missing account_phone_et gives a message ending in
    // com.melrilio.app:id/account_phone_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
