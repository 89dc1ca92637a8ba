/*
 * Binds the cart screen built from R.layout.activity_cart: a back button, an edit checkbox, a
 * select checkbox, settle and delete actions, a total display, and a RecyclerView inside a
 * SmartRefreshLayout. Unlike the form screens, it has no nested title binding, so every field is a
 * direct view. inflate builds and optionally attaches the tree and hands the root to bind. bind
 * resolves ten ids in order and throws naming the first missing one, so a returned binding always
 * has every view present.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cartBackBtn;

  @NonNull
  public final TextView cartDeleteBtn;

  @NonNull
  public final CheckBox cartEditBtn;

  @NonNull
  public final CheckBox cartSelectCb;

  @NonNull
  public final TextView cartSettleBtn;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to all views it references, so
   * several settle-related views can be shown or hidden with one call.
   */
  @NonNull
  public final Group cartSettleGroup;

  @NonNull
  public final TextView cartTotalTitle;

  /**
   * Typed as the app's own AmountView, so the view under cart_total_tx must be that class or a
   * subclass.
   */
  @NonNull
  public final AmountView cartTotalTx;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private: instances come only from bind, which guarantees non-null arguments.
   */
  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cartBackBtn,
      @NonNull TextView cartDeleteBtn, @NonNull CheckBox cartEditBtn, @NonNull CheckBox cartSelectCb,
      @NonNull TextView cartSettleBtn, @NonNull Group cartSettleGroup,
      @NonNull TextView cartTotalTitle, @NonNull AmountView cartTotalTx,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.cartBackBtn = cartBackBtn;
    this.cartDeleteBtn = cartDeleteBtn;
    this.cartEditBtn = cartEditBtn;
    this.cartSelectCb = cartSelectCb;
    this.cartSettleBtn = cartSettleBtn;
    this.cartSettleGroup = cartSettleGroup;
    this.cartTotalTitle = cartTotalTitle;
    this.cartTotalTx = cartTotalTx;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no parent-derived layout params and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gets matching layout params without attaching.
    // The addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. id is updated before every lookup, so a null result exits with id naming the
    // first missing view in the listed order.
    missingId: {
      id = R.id.cart_back_btn;
      ImageButton cartBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBackBtn == null) {
        break missingId;
      }

      id = R.id.cart_delete_btn;
      TextView cartDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartDeleteBtn == null) {
        break missingId;
      }

      id = R.id.cart_edit_btn;
      CheckBox cartEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartEditBtn == null) {
        break missingId;
      }

      id = R.id.cart_select_cb;
      CheckBox cartSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (cartSelectCb == null) {
        break missingId;
      }

      id = R.id.cart_settle_btn;
      TextView cartSettleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartSettleBtn == null) {
        break missingId;
      }

      id = R.id.cart_settle_group;
      // The result is assigned to a Group, so a view of another class under cart_settle_group
      // fails with a ClassCastException here rather than a null check.
      Group cartSettleGroup = ViewBindings.findChildViewById(rootView, id);
      if (cartSettleGroup == null) {
        break missingId;
      }

      id = R.id.cart_total_title;
      TextView cartTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalTitle == null) {
        break missingId;
      }

      id = R.id.cart_total_tx;
      // The generic lookup takes its type from this declaration. If the layout puts a different
      // view class under cart_total_tx, this assignment throws ClassCastException.
      AmountView cartTotalTx = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalTx == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Constructed only after all ten lookups succeeded. The cast requires a LinearLayout root.
      return new ActivityCartBinding((LinearLayout) rootView, cartBackBtn, cartDeleteBtn, cartEditBtn,
          cartSelectCb, cartSettleBtn, cartSettleGroup, cartTotalTitle, cartTotalTx, recyclerView,
          refreshLayout);
    }
    // Only reachable through a break. The id becomes a name like
    // com.melrilio.app:id/refresh_layout for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
