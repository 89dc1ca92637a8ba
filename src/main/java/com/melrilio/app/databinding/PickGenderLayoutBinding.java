/*
 * Exposes a gender-choice layout: a LinearLayout root with three TextViews bound as
 * genderCancelBtn, genderMan and genderWomen. The inflate overloads inflate pick_gender_layout and
 * pass the root to bind. bind resolves the three ids in a fixed order and builds the binding only
 * when all resolve. When one is absent it throws naming the first missing id.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class PickGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderCancelBtn;

  @NonNull
  public final TextView genderMan;

  @NonNull
  public final TextView genderWomen;

  private PickGenderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView genderCancelBtn, @NonNull TextView genderMan,
      @NonNull TextView genderWomen) {
    this.rootView = rootView;
    this.genderCancelBtn = genderCancelBtn;
    this.genderMan = genderMan;
    this.genderWomen = genderWomen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, is returned; the
    // explicit addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pick_gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickGenderLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.gender_cancel_btn;
      // Each view is found below rootView by id; a null result means the inflated layout has no
      // view with that id.
      TextView genderCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (genderCancelBtn == null) {
        break missingId;
      }

      id = R.id.gender_man;
      TextView genderMan = ViewBindings.findChildViewById(rootView, id);
      if (genderMan == null) {
        break missingId;
      }

      id = R.id.gender_women;
      TextView genderWomen = ViewBindings.findChildViewById(rootView, id);
      if (genderWomen == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new PickGenderLayoutBinding((LinearLayout) rootView, genderCancelBtn, genderMan,
          genderWomen);
    }
    // id names the lookup that failed: if gender_cancel_btn resolves but gender_man does not,
    // gender_women is never checked and this reports gender_man.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
