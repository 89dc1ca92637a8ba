/*
 * Binds the rite_date_dialog layout: a ConstraintLayout root holding three RecyclerViews bound as
 * yearView, monthView and dayView, a MaskView, an ImageButton and a TextView. The inflate
 * overloads inflate that resource and pass the root to bind. bind checks six ids in a fixed order
 * and builds the binding only if all six are present. Otherwise it throws with the resource name
 * of the first missing view. All fields are final and assigned once in the private constructor.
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
import com.melrilio.app.widget.MaskView;

public final class RiteDateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dayView;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final RecyclerView monthView;

  @NonNull
  public final ImageButton riteDateBackBtn;

  @NonNull
  public final TextView riteDateSureBtn;

  @NonNull
  public final RecyclerView yearView;

  private RiteDateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dayView,
      @NonNull MaskView maskView, @NonNull RecyclerView monthView,
      @NonNull ImageButton riteDateBackBtn, @NonNull TextView riteDateSureBtn,
      @NonNull RecyclerView yearView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.maskView = maskView;
    this.monthView = monthView;
    this.riteDateBackBtn = riteDateBackBtn;
    this.riteDateSureBtn = riteDateSureBtn;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiteDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot() to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiteDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated ConstraintLayout because attachToRoot is false; a non-null parent is
    // still needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.rite_date_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiteDateDialogBinding bind(@NonNull View rootView) {
    // The first missing child view jumps out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.day_view;
      // Checks run in alphabetical order of id: day, mask, month, back, sure, year.
      RecyclerView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // The result must be a MaskView; a view with this id but of a different class throws
      // ClassCastException rather than returning null.
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.month_view;
      RecyclerView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.rite_date_back_btn;
      ImageButton riteDateBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (riteDateBackBtn == null) {
        break missingId;
      }

      id = R.id.rite_date_sure_btn;
      TextView riteDateSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (riteDateSureBtn == null) {
        break missingId;
      }

      id = R.id.year_view;
      // yearView is checked last, so it is reported only when all five earlier views are present.
      RecyclerView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // after all six lookups pass.
      return new RiteDateDialogBinding((ConstraintLayout) rootView, dayView, maskView, monthView,
          riteDateBackBtn, riteDateSureBtn, yearView);
    }
    // If month_view and year_view are both absent, the block exits at month_view, so only
    // month_view appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
