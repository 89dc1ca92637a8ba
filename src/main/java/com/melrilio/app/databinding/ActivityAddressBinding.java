/*
 * Gives typed access to the views of the address form built from R.layout.activity_address: name,
 * phone, area and detail fields, a set-as-default checkbox, and a nested title bar. inflate builds
 * the tree and adds it to a parent if asked, then hands the root to bind. bind resolves ten
 * required ids in a fixed order and builds the binding only if every one is found; otherwise it
 * throws with the name of the first missing id. The fields are final, so each binding refers to
 * exactly one view tree for its lifetime.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout must have a LinearLayout at its
   * top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsAreaBtn;

  @NonNull
  public final TextView adsAreaTitle;

  @NonNull
  public final EditText adsDetailsEt;

  @NonNull
  public final TextView adsDetailsTitle;

  @NonNull
  public final EditText adsNameEt;

  @NonNull
  public final TextView adsNameTitle;

  @NonNull
  public final EditText adsPhoneEt;

  @NonNull
  public final TextView adsPhoneTitle;

  /**
   * Typed as CheckBox, so callers can read or set its checked state directly without casting.
   */
  @NonNull
  public final CheckBox adsSetDefaultBtn;

  /**
   * The view under title_layout, wrapped through DefaultTitleLayoutBinding.bind rather than kept
   * as a bare View.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView adsAreaBtn,
      @NonNull TextView adsAreaTitle, @NonNull EditText adsDetailsEt,
      @NonNull TextView adsDetailsTitle, @NonNull EditText adsNameEt,
      @NonNull TextView adsNameTitle, @NonNull EditText adsPhoneEt,
      @NonNull TextView adsPhoneTitle, @NonNull CheckBox adsSetDefaultBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.adsAreaBtn = adsAreaBtn;
    this.adsAreaTitle = adsAreaTitle;
    this.adsDetailsEt = adsDetailsEt;
    this.adsDetailsTitle = adsDetailsTitle;
    this.adsNameEt = adsNameEt;
    this.adsNameTitle = adsNameTitle;
    this.adsPhoneEt = adsPhoneEt;
    this.adsPhoneTitle = adsPhoneTitle;
    this.adsSetDefaultBtn = adsSetDefaultBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached. Callers such as an activity pass
    // getRoot() to their own container call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params that suit it. attachToRoot stays
    // false, and the manual addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a null result breaks out with id pointing at the
    // first view that is missing.
    missingId: {
      id = R.id.ads_area_btn;
      TextView adsAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (adsAreaBtn == null) {
        break missingId;
      }

      id = R.id.ads_area_title;
      TextView adsAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsAreaTitle == null) {
        break missingId;
      }

      id = R.id.ads_details_et;
      EditText adsDetailsEt = ViewBindings.findChildViewById(rootView, id);
      if (adsDetailsEt == null) {
        break missingId;
      }

      id = R.id.ads_details_title;
      TextView adsDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsDetailsTitle == null) {
        break missingId;
      }

      id = R.id.ads_name_et;
      EditText adsNameEt = ViewBindings.findChildViewById(rootView, id);
      if (adsNameEt == null) {
        break missingId;
      }

      id = R.id.ads_name_title;
      TextView adsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsNameTitle == null) {
        break missingId;
      }

      id = R.id.ads_phone_et;
      EditText adsPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (adsPhoneEt == null) {
        break missingId;
      }

      id = R.id.ads_phone_title;
      TextView adsPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsPhoneTitle == null) {
        break missingId;
      }

      id = R.id.ads_set_default_btn;
      CheckBox adsSetDefaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (adsSetDefaultBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the title view is known to exist. Anything
      // DefaultTitleLayoutBinding.bind throws escapes this method unchanged.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // Reached only when all ten lookups succeeded, so a returned binding has no null field.
      return new ActivityAddressBinding((LinearLayout) rootView, adsAreaBtn, adsAreaTitle,
          adsDetailsEt, adsDetailsTitle, adsNameEt, adsNameTitle, adsPhoneEt, adsPhoneTitle,
          adsSetDefaultBtn, binding_titleLayout);
    }
    // Only a break gets here. The resource name gives a readable message such as one ending in
    // com.melrilio.app:id/ads_phone_et when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
