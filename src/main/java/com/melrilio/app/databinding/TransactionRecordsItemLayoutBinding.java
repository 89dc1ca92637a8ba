/*
 * Binds transaction_records_item_layout, whose ConstraintLayout root holds three text views for
 * amount, time and title, to final fields. The inflate overloads produce the tree and pass it to
 * bind. bind finds the three children by ID in that order and builds the instance only if every
 * one is found. On the first miss it throws NullPointerException naming that view's resource.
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

public final class TransactionRecordsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transactionAmountTx;

  @NonNull
  public final TextView transactionTimeTx;

  @NonNull
  public final TextView transactionTitleTx;

  private TransactionRecordsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transactionAmountTx, @NonNull TextView transactionTimeTx,
      @NonNull TextView transactionTitleTx) {
    this.rootView = rootView;
    this.transactionAmountTx = transactionAmountTx;
    this.transactionTimeTx = transactionTimeTx;
    this.transactionTitleTx = transactionTitleTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller adds getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_records_item_layout, parent, false);
    // A true flag with a null parent throws here, before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if amount and time are found but title is not, id ends as R.id.transaction_title_tx
    // and the exception names it; no partial binding is returned.
    missingId: {
      id = R.id.transaction_amount_tx;
      TextView transactionAmountTx = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountTx == null) {
        break missingId;
      }

      id = R.id.transaction_time_tx;
      TextView transactionTimeTx = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeTx == null) {
        break missingId;
      }

      id = R.id.transaction_title_tx;
      TextView transactionTitleTx = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitleTx == null) {
        break missingId;
      }

      return new TransactionRecordsItemLayoutBinding((ConstraintLayout) rootView,
          transactionAmountTx, transactionTimeTx, transactionTitleTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
