/*
 * Holds typed references to the views of the activity_wallet layout: a LinearLayout root with a
 * nested title layout, a TextView, an ImageView, an AmountView and a Button. Callers use one of
 * the two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by id and wraps the title include in its own binding. It
 * throws if any child is absent, so every field of a returned instance comes from a lookup that
 * succeeded.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView walletAmountBtn;

  @NonNull
  public final ImageView walletAmountIcon;

  @NonNull
  public final AmountView walletTotalTx;

  @NonNull
  public final Button walletWithdrawalBtn;

  /**
   * Private, so bind is the one path that creates instances, and it passes in views it has already
   * checked.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull TextView walletAmountBtn,
      @NonNull ImageView walletAmountIcon, @NonNull AmountView walletTotalTx,
      @NonNull Button walletWithdrawalBtn) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.walletAmountBtn = walletAmountBtn;
    this.walletAmountIcon = walletAmountIcon;
    this.walletTotalTx = walletTotalTx;
    this.walletWithdrawalBtn = walletWithdrawalBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it; attaching is done separately below. When attachToParent is true, parent must
    // not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_layout;
      // Looked up as a plain View because it is wrapped in DefaultTitleLayoutBinding right after
      // the null check, before any later id is examined.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.wallet_amount_btn;
      TextView walletAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountBtn == null) {
        break missingId;
      }

      id = R.id.wallet_amount_icon;
      ImageView walletAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountIcon == null) {
        break missingId;
      }

      id = R.id.wallet_total_tx;
      AmountView walletTotalTx = ViewBindings.findChildViewById(rootView, id);
      if (walletTotalTx == null) {
        break missingId;
      }

      id = R.id.wallet_withdrawal_btn;
      Button walletWithdrawalBtn = ViewBindings.findChildViewById(rootView, id);
      if (walletWithdrawalBtn == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of activity_wallet; any other root
      // type throws ClassCastException.
      return new ActivityWalletBinding((LinearLayout) rootView, binding_titleLayout,
          walletAmountBtn, walletAmountIcon, walletTotalTx, walletWithdrawalBtn);
    }
    // id still holds the id whose lookup failed. For example, if both wallet_amount_icon and
    // wallet_total_tx are missing, the checks stop at wallet_amount_icon and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
