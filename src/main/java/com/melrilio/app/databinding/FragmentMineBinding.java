/*
 * Collects the views of the fragment_mine layout into public final fields for direct use. The
 * inflate overloads create the tree and delegate to bind. bind searches the root for each required
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. Only a
 * full set of views reaches the private constructor, so every field is non-null. The root must be
 * a SmartRefreshLayout, since it is cast to that type and serves as both the root and
 * refreshLayout.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.widget.StatusBarView;
import com.melrilio.app.widget.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as refreshLayout, because bind derives both from
   * the root.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView mineAboutTx;

  @NonNull
  public final TextView mineAddressBtn;

  @NonNull
  public final ShapeableImageView mineAdvert;

  @NonNull
  public final ShapeableImageView mineAvatar;

  @NonNull
  public final TextView mineBalanceTx;

  @NonNull
  public final TextView mineBrandTx;

  @NonNull
  public final TextView mineCertificationBtn;

  @NonNull
  public final TextView mineCollectBtn;

  @NonNull
  public final ImageView mineLevelIcon;

  @NonNull
  public final TextView mineLevelName;

  @NonNull
  public final TextView mineNick;

  @NonNull
  public final Banner mineNotice;

  @NonNull
  public final LinearLayout mineNoticeBox;

  @NonNull
  public final TextView mineOrderBtn;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final TextView mineServiceBtn;

  @NonNull
  public final TextView mineSettingBtn;

  @NonNull
  public final StatusBarView mineStatusView;

  @NonNull
  public final TextView mineTinderCleverTx;

  @NonNull
  public final TextView mineTinderTotalTx;

  @NonNull
  public final TextView mineTinderWisdomTx;

  /**
   * Not found by id: bind takes it from the root view with a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so that instances come only from bind, after all of the views have passed their null
   * checks.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView mineAboutTx, @NonNull TextView mineAddressBtn,
      @NonNull ShapeableImageView mineAdvert, @NonNull ShapeableImageView mineAvatar,
      @NonNull TextView mineBalanceTx, @NonNull TextView mineBrandTx,
      @NonNull TextView mineCertificationBtn, @NonNull TextView mineCollectBtn,
      @NonNull ImageView mineLevelIcon, @NonNull TextView mineLevelName, @NonNull TextView mineNick,
      @NonNull Banner mineNotice, @NonNull LinearLayout mineNoticeBox,
      @NonNull TextView mineOrderBtn, @NonNull TextView minePhone,
      @NonNull TextView mineServiceBtn, @NonNull TextView mineSettingBtn,
      @NonNull StatusBarView mineStatusView, @NonNull TextView mineTinderCleverTx,
      @NonNull TextView mineTinderTotalTx, @NonNull TextView mineTinderWisdomTx,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mineAboutTx = mineAboutTx;
    this.mineAddressBtn = mineAddressBtn;
    this.mineAdvert = mineAdvert;
    this.mineAvatar = mineAvatar;
    this.mineBalanceTx = mineBalanceTx;
    this.mineBrandTx = mineBrandTx;
    this.mineCertificationBtn = mineCertificationBtn;
    this.mineCollectBtn = mineCollectBtn;
    this.mineLevelIcon = mineLevelIcon;
    this.mineLevelName = mineLevelName;
    this.mineNick = mineNick;
    this.mineNotice = mineNotice;
    this.mineNoticeBox = mineNoticeBox;
    this.mineOrderBtn = mineOrderBtn;
    this.minePhone = minePhone;
    this.mineServiceBtn = mineServiceBtn;
    this.mineSettingBtn = mineSettingBtn;
    this.mineStatusView = mineStatusView;
    this.mineTinderCleverTx = mineTinderCleverTx;
    this.mineTinderTotalTx = mineTinderTotalTx;
    this.mineTinderWisdomTx = mineTinderWisdomTx;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the root as SmartRefreshLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive layout params. Leaving attach false keeps the return
    // value the inflated root that bind expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Calling with true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root inflated from fragment_mine or an equivalent tree. Every id must
   * resolve under it to a compatible class.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The sequence starts here, and the first absent id in this order is the one reported. If
      // mine_about_tx and mine_phone were both missing, only mine_about_tx would appear.
      id = R.id.mine_about_tx;
      // The generic lookup casts at this assignment. A view with this id but an incompatible class
      // throws ClassCastException instead of the missing-view error.
      TextView mineAboutTx = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutTx == null) {
        break missingId;
      }

      id = R.id.mine_address_btn;
      TextView mineAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineAddressBtn == null) {
        break missingId;
      }

      id = R.id.mine_advert;
      ShapeableImageView mineAdvert = ViewBindings.findChildViewById(rootView, id);
      if (mineAdvert == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      ShapeableImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_balance_tx;
      TextView mineBalanceTx = ViewBindings.findChildViewById(rootView, id);
      if (mineBalanceTx == null) {
        break missingId;
      }

      id = R.id.mine_brand_tx;
      TextView mineBrandTx = ViewBindings.findChildViewById(rootView, id);
      if (mineBrandTx == null) {
        break missingId;
      }

      id = R.id.mine_certification_btn;
      TextView mineCertificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineCertificationBtn == null) {
        break missingId;
      }

      id = R.id.mine_collect_btn;
      TextView mineCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectBtn == null) {
        break missingId;
      }

      id = R.id.mine_level_icon;
      ImageView mineLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelIcon == null) {
        break missingId;
      }

      id = R.id.mine_level_name;
      TextView mineLevelName = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelName == null) {
        break missingId;
      }

      id = R.id.mine_nick;
      TextView mineNick = ViewBindings.findChildViewById(rootView, id);
      if (mineNick == null) {
        break missingId;
      }

      id = R.id.mine_notice;
      Banner mineNotice = ViewBindings.findChildViewById(rootView, id);
      if (mineNotice == null) {
        break missingId;
      }

      id = R.id.mine_notice_box;
      LinearLayout mineNoticeBox = ViewBindings.findChildViewById(rootView, id);
      if (mineNoticeBox == null) {
        break missingId;
      }

      id = R.id.mine_order_btn;
      TextView mineOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderBtn == null) {
        break missingId;
      }

      id = R.id.mine_phone;
      TextView minePhone = ViewBindings.findChildViewById(rootView, id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.mine_service_btn;
      TextView mineServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineServiceBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_btn;
      TextView mineSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingBtn == null) {
        break missingId;
      }

      id = R.id.mine_status_view;
      // StatusBarView is a custom widget type, so the view under mine_status_view must be one of
      // it or a subclass.
      StatusBarView mineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mineStatusView == null) {
        break missingId;
      }

      id = R.id.mine_tinder_clever_tx;
      TextView mineTinderCleverTx = ViewBindings.findChildViewById(rootView, id);
      if (mineTinderCleverTx == null) {
        break missingId;
      }

      id = R.id.mine_tinder_total_tx;
      TextView mineTinderTotalTx = ViewBindings.findChildViewById(rootView, id);
      if (mineTinderTotalTx == null) {
        break missingId;
      }

      id = R.id.mine_tinder_wisdom_tx;
      TextView mineTinderWisdomTx = ViewBindings.findChildViewById(rootView, id);
      if (mineTinderWisdomTx == null) {
        break missingId;
      }

      // This cast comes after every lookup, so a root of the wrong type is only detected once all
      // the ids have been found. It then throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root is cast again for the rootView argument, so rootView and refreshLayout refer to
      // the same instance.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, mineAboutTx, mineAddressBtn,
          mineAdvert, mineAvatar, mineBalanceTx, mineBrandTx, mineCertificationBtn, mineCollectBtn,
          mineLevelIcon, mineLevelName, mineNick, mineNotice, mineNoticeBox, mineOrderBtn,
          minePhone, mineServiceBtn, mineSettingBtn, mineStatusView, mineTinderCleverTx,
          mineTinderTotalTx, mineTinderWisdomTx, refreshLayout);
    }
    // id still holds the id assigned before the failing lookup. For example, a missing mine_nick
    // gives com.melrilio.app:id/mine_nick, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
