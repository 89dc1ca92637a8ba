/*
 * Gives typed access to the views of the activity_confirm_order layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the total amount view, the list,
 * the submit button and the included title layout in that order, and creates the binding only when
 * all four exist. The first absent view ends the lookup with a NullPointerException naming its
 * resource.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountView confirmOrderTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitOrderBtn;

  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AmountView confirmOrderTotal, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitOrderBtn, @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.confirmOrderTotal = confirmOrderTotal;
    this.recyclerView = recyclerView;
    this.submitOrderBtn = submitOrderBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only supplies layout parameters and the root is added
   * here; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks out with id still set to the view just searched, so only the first
    // missing one is named; for example, a missing recycler_view gives a message ending in
    // "id/recycler_view".
    missingId: {
      id = R.id.confirm_order_total;
      AmountView confirmOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTotal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_order_btn;
      TextView submitOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      return new ActivityConfirmOrderBinding((LinearLayout) rootView, confirmOrderTotal,
          recyclerView, submitOrderBtn, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
