/*
 * Exposes the views of the activity_user_account layout as typed fields: a plain View, three
 * TextInputEditTexts, a TextInputLayout, a Button and an included title section. The title section
 * is wrapped in DefaultTitleLayoutBinding. Both inflate overloads build the tree from
 * R.layout.activity_user_account and pass its root to bind. bind looks up each id in a fixed
 * order, turns the title view into a nested binding, and then calls the private constructor. If
 * any id has no matching view, bind throws a NullPointerException naming the first missing one, so
 * a returned instance has every field set.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrilio.app.R;

public final class ActivityUserAccountBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View modifyPasswordLine;

  @NonNull
  public final TextInputEditText modifyPasswordNewConfirmEt;

  @NonNull
  public final TextInputEditText modifyPasswordNewEt;

  @NonNull
  public final TextInputLayout modifyPasswordOld;

  @NonNull
  public final TextInputEditText modifyPasswordOldEt;

  @NonNull
  public final Button settingModifyBtn;

  /**
   * Nested binding built from the title_layout view by DefaultTitleLayoutBinding.bind; the views
   * inside that section are reached through it.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityUserAccountBinding(@NonNull LinearLayout rootView, @NonNull View modifyPasswordLine,
      @NonNull TextInputEditText modifyPasswordNewConfirmEt,
      @NonNull TextInputEditText modifyPasswordNewEt, @NonNull TextInputLayout modifyPasswordOld,
      @NonNull TextInputEditText modifyPasswordOldEt, @NonNull Button settingModifyBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.modifyPasswordLine = modifyPasswordLine;
    this.modifyPasswordNewConfirmEt = modifyPasswordNewConfirmEt;
    this.modifyPasswordNewEt = modifyPasswordNewEt;
    this.modifyPasswordOld = modifyPasswordOld;
    this.modifyPasswordOldEt = modifyPasswordOldEt;
    this.settingModifyBtn = settingModifyBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind must
    // receive. A given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_user_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id is named when several views are missing; only
      // the first absent one is reported.
      id = R.id.modify_password_line;
      View modifyPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordLine == null) {
        break missingId;
      }

      id = R.id.modify_password_new_confirm_et;
      TextInputEditText modifyPasswordNewConfirmEt = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordNewConfirmEt == null) {
        break missingId;
      }

      id = R.id.modify_password_new_et;
      TextInputEditText modifyPasswordNewEt = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordNewEt == null) {
        break missingId;
      }

      id = R.id.modify_password_old;
      TextInputLayout modifyPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordOld == null) {
        break missingId;
      }

      id = R.id.modify_password_old_et;
      TextInputEditText modifyPasswordOldEt = ViewBindings.findChildViewById(rootView, id);
      if (modifyPasswordOldEt == null) {
        break missingId;
      }

      id = R.id.setting_modify_btn;
      Button settingModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingModifyBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a bare View and null-checked before the nested bind, so
      // DefaultTitleLayoutBinding.bind never sees a missing view.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the constructor, so anything thrown by the nested bind leaves no partly built
      // ActivityUserAccountBinding behind.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityUserAccountBinding((LinearLayout) rootView, modifyPasswordLine,
          modifyPasswordNewConfirmEt, modifyPasswordNewEt, modifyPasswordOld, modifyPasswordOldEt,
          settingModifyBtn, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the failed lookup; a missing setting_modify_btn, for example, ends the message with
    // a name of the form package:id/setting_modify_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
