/*
 * Binds the payment screen by inflating its layout and exposing two radio buttons, their
 * RadioGroup, three text views and a nested title binding over a LinearLayout root. inflate defers
 * to bind, which resolves each view by id in a fixed order. On success the private constructor
 * stores the views; otherwise bind throws with the name of the first id not found. The radio
 * buttons and the group are separate lookups below the root, so binding succeeds however they are
 * nested.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

@SuppressWarnings("all")
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton orderAliPay;

  @NonNull
  public final TextView orderPayBtn;

  @NonNull
  public final TextView orderPayTimer;

  @NonNull
  public final TextView orderPayTotal;

  @NonNull
  public final RadioButton orderWxPay;

  @NonNull
  public final RadioGroup payTypeGroup;

  /**
   * Holds a nested binding rather than a view. Its fields are filled by
   * SimpleTitleLayoutBinding.bind on the view found under title_layout.
   */
  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  /**
   * Private, so only bind supplies these arguments, each one already checked for null.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton orderAliPay, @NonNull TextView orderPayBtn,
      @NonNull TextView orderPayTimer, @NonNull TextView orderPayTotal,
      @NonNull RadioButton orderWxPay, @NonNull RadioGroup payTypeGroup,
      @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.orderAliPay = orderAliPay;
    this.orderPayBtn = orderPayBtn;
    this.orderPayTimer = orderPayTimer;
    this.orderPayTotal = orderPayTotal;
    this.orderWxPay = orderWxPay;
    this.payTypeGroup = payTypeGroup;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, the same view bind received.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root pick up layout params from it,
    // yet still returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // For example, if every view is present except pay_type_group, the first five lookups succeed
    // and id is left at the pay_type_group id. title_layout is never searched, and the throw names
    // pay_type_group.
    missingId: {
      id = R.id.order_ali_pay;
      // A view of another class under this id throws ClassCastException on assignment instead of
      // returning null.
      RadioButton orderAliPay = ViewBindings.findChildViewById(rootView, id);
      if (orderAliPay == null) {
        break missingId;
      }

      id = R.id.order_pay_btn;
      TextView orderPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderPayBtn == null) {
        break missingId;
      }

      id = R.id.order_pay_timer;
      TextView orderPayTimer = ViewBindings.findChildViewById(rootView, id);
      if (orderPayTimer == null) {
        break missingId;
      }

      id = R.id.order_pay_total;
      TextView orderPayTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderPayTotal == null) {
        break missingId;
      }

      id = R.id.order_wx_pay;
      RadioButton orderWxPay = ViewBindings.findChildViewById(rootView, id);
      if (orderWxPay == null) {
        break missingId;
      }

      id = R.id.pay_type_group;
      RadioGroup payTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (payTypeGroup == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View, since only the nested binding needs to know what the included
      // layout's root is.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only when every other lookup has succeeded. Anything the nested bind does on a
      // missing title child stays inside that class, because it can't break to this label.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      // The cast rejects a root that isn't a LinearLayout, and it runs only after all lookups have
      // passed.
      return new ActivityPaymentBinding((LinearLayout) rootView, orderAliPay, orderPayBtn,
          orderPayTimer, orderPayTotal, orderWxPay, payTypeGroup, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and of inflate get no declared exception, and the views
    // already found are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
