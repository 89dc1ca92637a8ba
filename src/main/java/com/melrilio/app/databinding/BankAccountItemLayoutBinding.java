/*
 * Holds the four children of bank_account_item_layout: a ConstraintLayout root with an ImageView,
 * two TextViews and a CheckedTextView. The inflate overloads build the tree from
 * R.layout.bank_account_item_layout and call bind. bind checks bank_icon, bank_name, bank_phone
 * and bank_select in order and throws a NullPointerException naming the first absent id. A caller
 * that already holds an inflated root can call bind on it directly.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class BankAccountItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankPhone;

  @NonNull
  public final CheckedTextView bankSelect;

  private BankAccountItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankIcon, @NonNull TextView bankName, @NonNull TextView bankPhone,
      @NonNull CheckedTextView bankSelect) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.bankPhone = bankPhone;
    this.bankSelect = bankSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bank_account_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bank_icon;
      ImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_phone;
      TextView bankPhone = ViewBindings.findChildViewById(rootView, id);
      if (bankPhone == null) {
        break missingId;
      }

      id = R.id.bank_select;
      CheckedTextView bankSelect = ViewBindings.findChildViewById(rootView, id);
      if (bankSelect == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BankAccountItemLayoutBinding((ConstraintLayout) rootView, bankIcon, bankName,
          bankPhone, bankSelect);
    }
    // For example, if bank_phone and bank_select are both missing, id is bank_phone here, because
    // the chain stopped at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
