/*
 * Binds the LinearLayout root of an input dialog layout to a TextView used as a confirm control
 * and to an EditText. Both inflate overloads end in bind, which finds each child under the root
 * and throws if one is absent. Otherwise it builds a binding whose fields never change.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

/**
 * A view binding for the layout resources.
 * Generated from resources {@code input_dialog_layout.xml}.
 */
public final class InputDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field that references the view {@code @+id/confirm_btn}.
   */
  @NonNull
  public final TextView confirmBtn;

  /**
   * A view binding field that references the view {@code @+id/nick_et}.
   */
  @NonNull
  public final EditText nickEt;

  private InputDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmBtn,
      @NonNull EditText nickEt) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.nickEt = nickEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // confirm_btn is looked up first, so if neither child exists the exception reports
      // confirm_btn, not nick_et.
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.nick_et;
      EditText nickEt = ViewBindings.findChildViewById(rootView, id);
      if (nickEt == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other root
      // throws ClassCastException here, after both children were found.
      return new InputDialogLayoutBinding((LinearLayout) rootView, confirmBtn, nickEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, signals the absent view, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
