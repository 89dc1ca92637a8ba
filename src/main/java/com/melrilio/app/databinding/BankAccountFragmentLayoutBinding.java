/*
 * Binds bank_account_fragment_layout to final fields: a ConstraintLayout root with a RecyclerView,
 * three TextViews and an ImageButton. Either inflate overload creates the tree and forwards it to
 * bind. bind resolves five ids in sequence and throws a NullPointerException naming the first
 * absent one. The constructor is private and called only from bind, so every instance holds views
 * that passed those lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class BankAccountFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankAccountAddBtn;

  @NonNull
  public final ImageButton bankAccountCancelBtn;

  @NonNull
  public final TextView bankAccountSubtitle;

  @NonNull
  public final TextView bankAccountTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private BankAccountFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankAccountAddBtn, @NonNull ImageButton bankAccountCancelBtn,
      @NonNull TextView bankAccountSubtitle, @NonNull TextView bankAccountTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bankAccountAddBtn = bankAccountAddBtn;
    this.bankAccountCancelBtn = bankAccountCancelBtn;
    this.bankAccountSubtitle = bankAccountSubtitle;
    this.bankAccountTitle = bankAccountTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and its XML layout params
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bank_account_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path, with id still set to the id that failed.
    missingId: {
      id = R.id.bank_account_add_btn;
      TextView bankAccountAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountAddBtn == null) {
        break missingId;
      }

      id = R.id.bank_account_cancel_btn;
      ImageButton bankAccountCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountCancelBtn == null) {
        break missingId;
      }

      id = R.id.bank_account_subtitle;
      TextView bankAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.bank_account_title;
      TextView bankAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountTitle == null) {
        break missingId;
      }

      // recycler_view is checked last, so it is reported only after the four earlier ids have all
      // resolved.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BankAccountFragmentLayoutBinding((ConstraintLayout) rootView, bankAccountAddBtn,
          bankAccountCancelBtn, bankAccountSubtitle, bankAccountTitle, recyclerView);
    }
    // getResourceName gives the full resource name of the failed id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
