/*
 * Ties a LinearLayout-rooted dialog layout to typed references for a RecyclerView, an ImageButton
 * and a TextView. Both inflate overloads build the view tree and hand it to bind, and bind can
 * also be called directly on an existing tree. bind finds every child or throws, so each
 * constructed instance holds non-null views, and getRoot returns the same root the children were
 * found under.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

/**
 * A view binding for the layout resources.
 * Generated from resources {@code fragment_ship_dialog.xml}.
 */
public final class FragmentShipDialogBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; a root of any other class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/recycler_view}.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A view binding field that references the view {@code @+id/ship_back_btn}.
   */
  @NonNull
  public final ImageButton shipBackBtn;

  /**
   * A view binding field that references the view {@code @+id/ship_sure_btn}.
   */
  @NonNull
  public final TextView shipSureBtn;

  private FragmentShipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull ImageButton shipBackBtn, @NonNull TextView shipSureBtn) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shipBackBtn = shipBackBtn;
    this.shipSureBtn = shipSureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentShipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params during
    // inflation while attachment follows attachToParent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ship_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: if both ship_back_btn and ship_sure_btn are absent, id still
    // holds ship_back_btn at the break, so that name is the one reported.
    missingId: {
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ship_back_btn;
      ImageButton shipBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shipBackBtn == null) {
        break missingId;
      }

      id = R.id.ship_sure_btn;
      TextView shipSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (shipSureBtn == null) {
        break missingId;
      }

      return new FragmentShipDialogBinding((LinearLayout) rootView, recyclerView, shipBackBtn,
          shipSureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
