/*
 * Builds the home screen: a looping image banner, a notice ticker, a second advert banner, a
 * sideways row of pushed products and a two-column product grid, plus search and cart entry
 * points. onInitialize wires each widget to its own list and adapter, then getHomeInfo loads one
 * HomeInfoBean and refills all five lists in place. Pull-to-refresh repeats that request. The cart
 * badge follows the app-wide NumBean and sync flag: onResume refetches the count only when the
 * flag is set, and a failed fetch sets it again so a later resume retries.
 */
package com.melrilio.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.databinding.FragmentHomeBinding;
import com.melrilio.app.entities.AdvertBean;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.entities.HomeInfoBean;
import com.melrilio.app.entities.NoticeBean;
import com.melrilio.app.entities.NumBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.mall.CartActivity;
import com.melrilio.app.mall.ProductAdapter;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.mall.ProductSellAdapter;
import com.melrilio.app.mall.SearchActivity;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.SizeUtils;
import com.melrilio.app.utils.item.GridItemDecoration;
import com.melrilio.app.widget.Toaster;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment {
    private FragmentHomeBinding binding;
    /**
     * Each list below is created once in onInitialize and handed to its adapter, then cleared and
     * refilled by getHomeInfo; click handlers index into these same lists by position.
     */
    private List<AdvertBean> mBannerList;
    private AdvertAdapter mBannerAdapter;
    private List<NoticeBean> mNotices;
    private NoticeAdapter mNoticeAdapter;
    private List<AdvertBean> mAdvertList;
    private AdvertAdapter mAdvertAdapter;
    private List<GoodsBean> mSellList;
    private ProductSellAdapter mSellAdapter;
    private List<GoodsBean> mGoodsList;
    private ProductAdapter mGoodsAdapter;

    public static HomeFragment newInstance() {
        // Attaches an empty arguments bundle; the fragment takes no parameters.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void recycleBinding() {
        // Clears the view binding reference; every view access in this class goes through binding,
        // so nothing may touch it after this runs.
        binding = null;
    }

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed before the request, so several resumes in a row start only one
        // fetch; getCartCount sets it again on failure.
        if (LzYcApp.getInstance().isSyncNumber()) {
            LzYcApp.getInstance().setSyncNumber(false);
            getCartCount();
        }
    }

    @Override
    protected void onInitialize() {
        mBannerList = new ArrayList<>();
        mBannerAdapter = new AdvertAdapter(mBannerList);
        binding.homeBanner.setNestedScrollingEnabled(false);
        binding.homeBanner.setOrientation(RecyclerView.HORIZONTAL);
        binding.homeBanner.setAdapter(mBannerAdapter);
        binding.homeBanner.setIndicator(binding.homeBannerIndicator, false);
        // The position indexes mBannerList directly, the same list given to mBannerAdapter, so
        // list order and banner order must match.
        binding.homeBanner.setOnBannerListener((data, position) -> ClickedUtils.onAdsClicked(requireContext(), mBannerList.get(position)));
        mNotices = new ArrayList<>();
        mNoticeAdapter = new NoticeAdapter(mNotices);
        binding.homeNoticeBanner.setAdapter(mNoticeAdapter);
        binding.homeNoticeBanner.setOnBannerListener((data, position) -> {
            // Notice links need the notice page base from the config that
            // MainActivity.getAppConfigs stores; if none was stored yet the user gets a
            // parse-error toast. Example: a base of page and snow_id 42 give page?id=42.
            AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV())
                    .decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfig != null) {
                String url = appConfig.getNotice() + "?id=" + mNotices.get(position).getSnow_id();
                ClickedUtils.gotoWebActivity(requireContext(), mNotices.get(position).getTitle(), url);
            } else {
                Toaster.showToast(getString(R.string.parse_data_error));
            }
        });
        mAdvertList = new ArrayList<>();
        mAdvertAdapter = new AdvertAdapter(mAdvertList);
        binding.homeAdvert.setNestedScrollingEnabled(false);
        binding.homeAdvert.setAdapter(mAdvertAdapter);
        binding.homeAdvert.setIndicator(binding.homeAdvertIndicator, false);
        binding.homeAdvert.setOnBannerListener((data, position) -> ClickedUtils.onAdsClicked(requireContext(), mAdvertList.get(position)));
        binding.homeRecommendView.setHasFixedSize(true);
        binding.homeRecommendView.setNestedScrollingEnabled(false);
        binding.homeRecommendView.setOrientation(RecyclerView.HORIZONTAL);
        binding.homeRecommendView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mSellList = new ArrayList<>();
        mSellAdapter = new ProductSellAdapter(mSellList);
        binding.homeRecommendView.setAdapter(mSellAdapter);
        // Opens product details with the tapped item's id and image, read from mSellList at the
        // adapter position.
        mSellAdapter.setItemClickListener(pos -> ProductDetailsActivity.startGoodsDetailsActivity(requireContext(),
                mSellList.get(pos).getSnow_id(), mSellList.get(pos).getImg()));
        binding.recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        // 10dp converted to pixels and passed as both spacing arguments of the two-column
        // decoration, matching the grid's span count of 2.
        int spaceSize = SizeUtils.dp2px(10);
        binding.recyclerView.addItemDecoration(new GridItemDecoration(2, spaceSize, spaceSize));
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new ProductAdapter(mGoodsList);
        binding.recyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setItemClickListener(pos -> ProductDetailsActivity.startGoodsDetailsActivity(requireContext(),
                mGoodsList.get(pos).getSnow_id(), mGoodsList.get(pos).getImg()));
        // Refresh reruns the full home request; both the success and error callbacks call
        // finishRefresh to stop the indicator.
        binding.refreshLayout.setOnRefreshListener(refresh -> getHomeInfo());
        binding.homeSearchBtn.setOnClickListener(v -> {
            // Trimmed text is passed on as it is, so an empty key can be sent.
            String key = binding.homeSearchView.getText().toString().trim();
            SearchActivity.startSearchActivity(requireContext(), key);
        });
        binding.homeSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is handled; returning false for others leaves them
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = binding.homeSearchView.getText().toString().trim();
                SearchActivity.startSearchActivity(requireContext(), key);
                return true;
            }
            return false;
        });
        binding.homeCartBtn.setOnClickListener(v -> startActivity(new Intent(requireContext(), CartActivity.class)));
        // The first load runs last because its success callback writes into every list and adapter
        // created above.
        getHomeInfo();
    }

    private void getHomeInfo() {
        // showLoading is matched by hideLoading in both the success and the error callback.
        showLoading();
        // The request runs on the io scheduler and results arrive on the main thread, where views
        // may be changed; addDisposable registers the subscription with the base class.
        addDisposable(HttpClient.getHttpService().getHomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<HomeInfoBean>() {
                    @Override
                    protected void onSuccess(HomeInfoBean data) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        binding.homeTitle.setText(data.getName());
                        binding.homeSubtitle.setText(data.getIntro());
                        // The badge uses the NumBean cached by the app, not a new request; a
                        // cartnum of 0 hides it, while 3 makes it visible showing 3.
                        NumBean numBean = LzYcApp.getInstance().getNumBean();
                        if (numBean != null) {
                            binding.homeCartCount.setVisibility(numBean.getCartnum() == 0 ? View.GONE : View.VISIBLE);
                            binding.homeCartCount.setNumber(numBean.getCartnum());
                        }
                        // Each section is cleared before copying, so a null section from the
                        // server leaves that widget empty rather than showing old items;
                        // notifyDataSetChanged follows each refill.
                        mBannerList.clear();
                        List<AdvertBean> loops = data.getLoop();
                        if (loops != null) {
                            mBannerList.addAll(loops);
                        }
                        mBannerAdapter.notifyDataSetChanged();
                        mNotices.clear();
                        List<NoticeBean> notices = data.getNotice();
                        if (notices != null) {
                            mNotices.addAll(notices);
                        }
                        mNoticeAdapter.notifyDataSetChanged();
                        mAdvertList.clear();
                        List<AdvertBean> adverts = data.getBanner();
                        if (adverts != null) {
                            mAdvertList.addAll(adverts);
                        }
                        mAdvertAdapter.notifyDataSetChanged();
                        mSellList.clear();
                        List<GoodsBean> sells = data.getPush();
                        if (sells != null) {
                            mSellList.addAll(sells);
                        }
                        mSellAdapter.notifyDataSetChanged();
                        mGoodsList.clear();
                        List<GoodsBean> goods = data.getGoods();
                        if (goods != null) {
                            mGoodsList.addAll(goods);
                        }
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        // A failure leaves the previously loaded lists and views as they were.
                        onRequestFailed(code, msg);
                    }
                }));
    }

    private void getCartCount() {
        addDisposable(HttpClient.getHttpService().getNumbers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<NumBean>() {
                    @Override
                    protected void onSuccess(NumBean data) {
                        // Stored app-wide so the next home load and MainActivity's resume read the
                        // same counts.
                        LzYcApp.getInstance().setNumBean(data);
                        binding.homeCartCount.setVisibility(data.getCartnum() == 0 ? View.GONE : View.VISIBLE);
                        binding.homeCartCount.setNumber(data.getCartnum());
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        // Restoring the flag makes the next onResume retry the count fetch.
                        LzYcApp.getInstance().setSyncNumber(true);
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
