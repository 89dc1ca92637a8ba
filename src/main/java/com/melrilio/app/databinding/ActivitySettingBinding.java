/*
 * Gives typed access to the views of the activity_setting layout: seven TextViews, a SwitchCompat,
 * and an included title section wrapped in its own SimpleTitleLayoutBinding. The inflate overloads
 * build the tree from R.layout.activity_setting and hand its root to bind. bind looks up each id
 * in a fixed order and turns the title view into a nested binding before calling the private
 * constructor. The first id it cannot find stops the lookups and raises a NullPointerException
 * carrying that id's resource name, so a returned instance never holds a null view.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingAccount;

  @NonNull
  public final TextView settingAddress;

  @NonNull
  public final TextView settingAgreement;

  @NonNull
  public final TextView settingCache;

  @NonNull
  public final TextView settingLogOff;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final SwitchCompat settingMessage;

  @NonNull
  public final TextView settingPolicy;

  /**
   * A nested binding, not a bare view: the view found under title_layout is passed to
   * SimpleTitleLayoutBinding.bind. The views inside the title section are reached through this
   * object.
   */
  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView settingAccount,
      @NonNull TextView settingAddress, @NonNull TextView settingAgreement,
      @NonNull TextView settingCache, @NonNull TextView settingLogOff,
      @NonNull TextView settingLogout, @NonNull SwitchCompat settingMessage,
      @NonNull TextView settingPolicy, @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.settingAccount = settingAccount;
    this.settingAddress = settingAddress;
    this.settingAgreement = settingAgreement;
    this.settingCache = settingCache;
    this.settingLogOff = settingLogOff;
    this.settingLogout = settingLogout;
    this.settingMessage = settingMessage;
    this.settingPolicy = settingPolicy;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
    // parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs, instead of the
    // parent. Attaching, if asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true; otherwise this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first in this
      // sequence is named in the exception.
      id = R.id.setting_account;
      TextView settingAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingAccount == null) {
        break missingId;
      }

      id = R.id.setting_address;
      TextView settingAddress = ViewBindings.findChildViewById(rootView, id);
      if (settingAddress == null) {
        break missingId;
      }

      id = R.id.setting_agreement;
      TextView settingAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingAgreement == null) {
        break missingId;
      }

      id = R.id.setting_cache;
      TextView settingCache = ViewBindings.findChildViewById(rootView, id);
      if (settingCache == null) {
        break missingId;
      }

      id = R.id.setting_log_off;
      TextView settingLogOff = ViewBindings.findChildViewById(rootView, id);
      if (settingLogOff == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      TextView settingLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.setting_message;
      SwitchCompat settingMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingMessage == null) {
        break missingId;
      }

      id = R.id.setting_policy;
      TextView settingPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingPolicy == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title section is fetched as a plain View and null-checked here, so the nested bind
      // below is only ever given a view that exists.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built before the constructor runs, so any failure raised inside
      // SimpleTitleLayoutBinding.bind surfaces while no ActivitySettingBinding exists yet.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivitySettingBinding((LinearLayout) rootView, settingAccount, settingAddress,
          settingAgreement, settingCache, settingLogOff, settingLogout, settingMessage,
          settingPolicy, binding_titleLayout);
    }
    // id still names the lookup that failed; a missing setting_policy, for example, gives a name
    // of the form package:id/setting_policy after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
