/*
 * Shows the signed-in user's own page. onInitialize wires one shared click listener to the entry
 * views and sets up a notice banner, then checks login state. When logged in, getMineInfo fetches
 * the profile on an io thread and, on the main thread, fills the avatar, name, masked phone,
 * level, notices, counters and advert. When logged out, resetUserInfo blanks the page and login
 * opens. mMineInfo, mNotices and mAdv keep the last response for the click handlers, and an OK
 * result for REQUEST_CODE from login, user info or certification reloads the page.
 */
package com.melrilio.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.address.AddressListActivity;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.databinding.FragmentMineBinding;
import com.melrilio.app.entities.AdvertBean;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.MineInfoBean;
import com.melrilio.app.entities.NoticeBean;
import com.melrilio.app.home.NoticeAdapter;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.orders.OrdersActivity;
import com.melrilio.app.settings.SettingActivity;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.wallet.WalletActivity;
import com.melrilio.app.widget.Toaster;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    /**
     * Shared by the login, user-info and certification screens. onActivityResult cannot tell them
     * apart, so an OK result from any of them triggers a reload.
     */
    private static final int REQUEST_CODE = 1210;

    /**
     * Set in getRoot and set back to null in recycleBinding.
     */
    private FragmentMineBinding binding;

    /**
     * Last profile response. It stays null until the first successful fetch, so avatar and
     * certification clicks do nothing before then.
     */
    private MineInfoBean mMineInfo;

    /**
     * Backing list of mNoticeAdapter. It is cleared and refilled in place and never reassigned
     * after onInitialize, so the adapter keeps seeing the same instance.
     */
    private List<NoticeBean> mNotices;
    private NoticeAdapter mNoticeAdapter;

    /**
     * Advert from the last profile response, which may be null. It is read when the advert view is
     * clicked.
     */
    private AdvertBean mAdv;
    
    /**
     * Every click first requires login. A logged-out tap opens login instead, and an OK return
     * reloads the page. Otherwise the view id picks the destination.
     */
    private final View.OnClickListener onClickListener = v -> {
        if (!isLogin()) {
            gotoLoginWithCallback();
            return;
        }
        final int id = v.getId();
        if (id == R.id.mine_service_btn) { // 客服中心
            // The help-center URL comes from the app config stored in MMKV under "appConfig". When
            // nothing is stored there, a parse-error toast is shown instead.
            final AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV()).
                    decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfig != null) {
                ClickedUtils.gotoWebActivity(requireContext(), getString(R.string.service), appConfig.getKefu());
            } else {
                Toaster.showToast(getString(R.string.parse_data_error));
            }
        } else if (id == R.id.mine_avatar) { // 用户信息
            if (mMineInfo == null) return;
            // The current profile is passed in to prefill the editor. Its OK result comes back
            // through REQUEST_CODE and refetches the profile.
            UserInfoActivity.startUserInfoActivity(this, mMineInfo.getAvatar(), mMineInfo.getNickname(),
                    mMineInfo.getSex(), mMineInfo.getBirth(), mMineInfo.getProvince_id(), mMineInfo.getCity_id(),
                    mMineInfo.getArea_id(), mMineInfo.getArea_names(), REQUEST_CODE);
        } else if (id == R.id.mine_balance_tx) { // 钱包
            startActivity(new Intent(requireContext(), WalletActivity.class));
        } else if (id == R.id.mine_tinder_total_tx || id == R.id.mine_tinder_clever_tx
                || id == R.id.mine_tinder_wisdom_tx) { // 火种
            startActivity(new Intent(requireContext(), TinderActivity.class));
        } else if (id == R.id.mine_about_tx) { // 关于我们
            // Same config lookup as the help center, using the about URL.
            final AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV()).
                    decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfig != null) {
                ClickedUtils.gotoWebActivity(requireContext(), getString(R.string.about_us), appConfig.getAbout());
            } else {
                Toaster.showToast(getString(R.string.parse_data_error));
            }
        } else if (id == R.id.mine_brand_tx) { // 文明牌
            startActivity(new Intent(requireContext(), CivilizationActivity.class));
        } else if (id == R.id.mine_collect_btn) { // 我的收藏
            startActivity(new Intent(requireContext(), CollectActivity.class));
        } else if (id == R.id.mine_order_btn) { // 订单
            OrdersActivity.startOrderActivity(requireContext(), 0);
        } else if (id == R.id.mine_certification_btn) { // 实名认证
            if (mMineInfo == null) return;
            // Passes the three identity flags from the last profile. An OK result reloads them.
            CertificationActivity.startCertificationActivity(this, mMineInfo.getIs_ident_info(), mMineInfo.getIs_ident_img(),
                    mMineInfo.getIs_ident(), REQUEST_CODE);
        } else if (id == R.id.mine_address_btn) { // 我的地址
            startActivity(new Intent(requireContext(), AddressListActivity.class));
        } else if (id == R.id.mine_setting_btn) { // 设置
            startActivity(new Intent(requireContext(), SettingActivity.class));
        } else if (id == R.id.mine_advert) { // 广告
            if (mAdv == null) return;
            ClickedUtils.onAdsClicked(requireContext(), mAdv);
        }
    };

    public static MineFragment newInstance() {
        // Creates the fragment with an empty arguments bundle.
        final MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void recycleBinding() {
        // Drops the binding reference.
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root to the container to the caller.
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        // Pull-to-refresh reruns the login check, which either refetches or resets and asks for
        // login.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> checkMineState());

        // The list and adapter exist before checkMineState runs, so the success callback can
        // refill them.
        mNotices = new ArrayList<>();
        mNoticeAdapter = new NoticeAdapter(mNotices);
        binding.mineNotice.setAdapter(mNoticeAdapter);
        // A tapped notice opens the configured notice URL with the notice's snow_id appended as
        // the id parameter. For snow_id 42, the URL is the notice base followed by ?id=42.
        binding.mineNotice.setOnBannerListener((data, position) -> {
            AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV()).
                    decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfig != null) {
                final String url = appConfig.getNotice() + "?id=" + mNotices.get(position).getSnow_id();
                ClickedUtils.gotoWebActivity(requireContext(), mNotices.get(position).getTitle(), url);
            } else {
                Toaster.showToast(getString(R.string.parse_data_error));
            }
        });

        binding.mineAvatar.setOnClickListener(onClickListener);
        binding.mineBalanceTx.setOnClickListener(onClickListener);
        binding.mineTinderTotalTx.setOnClickListener(onClickListener);
        binding.mineTinderCleverTx.setOnClickListener(onClickListener);
        binding.mineTinderWisdomTx.setOnClickListener(onClickListener);
        binding.mineBrandTx.setOnClickListener(onClickListener);
        binding.mineAboutTx.setOnClickListener(onClickListener);
        binding.mineServiceBtn.setOnClickListener(onClickListener);
        binding.mineAdvert.setOnClickListener(onClickListener);
        binding.mineOrderBtn.setOnClickListener(onClickListener);
        binding.mineCollectBtn.setOnClickListener(onClickListener);
        binding.mineCertificationBtn.setOnClickListener(onClickListener);
        binding.mineAddressBtn.setOnClickListener(onClickListener);
        binding.mineSettingBtn.setOnClickListener(onClickListener);

        // Initial load once the views are wired.
        checkMineState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with REQUEST_CODE reloads. A cancelled login leaves the page as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                checkMineState();
            }
        }
    }

    /**
     * 检查登录状态
     */
    private void checkMineState() {
        // When logged in, the fetch callbacks end the refresh. When logged out, the refresh is
        // ended here, the page is blanked and login opens.
        if (isLogin()) {
            getMineInfo();
        } else {
            resetUserInfo();
            binding.refreshLayout.finishRefresh();
            gotoLoginWithCallback();
        }
    }

    /**
     * 跳转登录页面登录
     */
    private void gotoLoginWithCallback() {
        // Login is started for a result so that a successful login reloads this page through
        // onActivityResult.
        LoginActivity.gotoLogin(this, REQUEST_CODE);
    }

    /**
     * 获取用户信息
     */
    private void getMineInfo() {
        // Both the success and error callbacks hide the loading indicator and end any
        // pull-to-refresh.
        showLoading();
        // The request runs on the io scheduler, is delivered on the main thread, and its
        // disposable is handed to addDisposable.
        addDisposable(HttpClient.getHttpService().getMineInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<MineInfoBean>() {
                    @Override
                    protected void onSuccess(MineInfoBean bean) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();

                        // Kept for the avatar and certification click handlers.
                        mMineInfo = bean;
                        // Loads with the application context. A failed avatar load shows the small
                        // default image.
                        Glide.with(requireContext().getApplicationContext()).load(bean.getAvatar())
                                .error(R.mipmap.ic_default_image_small).into(binding.mineAvatar);
                        binding.mineNick.setText(bean.getNickname());
                        // The mobile number is shown through CommonUtils.encodePhone, not raw.
                        binding.minePhone.setText(CommonUtils.encodePhone(bean.getMobile()));
                        binding.mineLevelName.setText(bean.getGrade_info());
                        // When no icon URL is given, the level icon is hidden but keeps its space.
                        binding.mineLevelIcon.setVisibility(TextUtils.isEmpty(bean.getGrade_ico()) ?
                                View.INVISIBLE : View.VISIBLE);
                        Glide.with(requireContext().getApplicationContext()).load(bean.getGrade_ico())
                                .into(binding.mineLevelIcon);

                        // Notices are replaced in place. A null notice list leaves the banner
                        // empty.
                        mNotices.clear();
                        final List<NoticeBean> notice = bean.getNotice();
                        if (notice != null) {
                            mNotices.addAll(notice);
                        }
                        mNoticeAdapter.notifyDataSetChanged();

                        // Each counter is its value, a line break, then its label. A balance of
                        // 12.5 shows 12.5 above the balance label.
                        binding.mineBalanceTx.setText(String.format("%s\n余额", bean.getMoney_useble()));
                        binding.mineTinderTotalTx.setText(String.format("%s\n累计聪明", bean.getTotal_fire()));
                        binding.mineTinderCleverTx.setText(String.format("%s\n聪明火种", bean.getClever_fire()));
                        binding.mineTinderWisdomTx.setText(String.format("%s\n智慧火种", bean.getWisdom_fire()));
                        binding.mineBrandTx.setText(String.format("%s\n文明牌", bean.getCard_num()));

                        mAdv = bean.getAdv();
                        // With no advert, a null model is loaded and the view falls back to the
                        // rectangular default image.
                        Glide.with(requireContext().getApplicationContext()).load(mAdv != null ? mAdv.getImg() : null)
                                .error(R.mipmap.ic_default_image_rect).into(binding.mineAdvert);
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        // Reporting is left to onRequestFailed with the server code and message.
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * 重置用户信息
     */
    private void resetUserInfo() {
        // Returns the page to its logged-out look: default avatar, empty texts, hidden level icon
        // and zero counters.
        binding.mineAvatar.setImageResource(R.mipmap.ic_default_image_small);
        binding.mineNick.setText("");
        binding.minePhone.setText("");
        binding.mineLevelIcon.setVisibility(View.INVISIBLE);

        binding.mineBalanceTx.setText("0\n余额");
        binding.mineTinderTotalTx.setText("0\n累计聪明");
        binding.mineTinderCleverTx.setText("0\n聪明火种");
        binding.mineTinderWisdomTx.setText("0\n智慧火种");
        
        binding.mineBrandTx.setText("0\n文明牌");
    }
}
