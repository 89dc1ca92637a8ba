/*
 * Shows the shop home screen: category tabs, an advert image, a horizontal strip of pushed goods
 * and a goods grid with pull-to-refresh and paged loading, plus search, cart and a cart-count
 * badge. onInitialize wires the views and calls getMallHomeInfo. On success it rebuilds the tabs,
 * advert and strip, puts the first category into mCateId and then calls getMallGoods(true), whose
 * callbacks hide the loading indicator that getMallHomeInfo showed. Tab selection and load-more
 * call getMallGoods directly, and it reads mCateId and the shared page counter. Each request is
 * registered through addDisposable and delivers its result on the main thread.
 */
package com.melrilio.app.mall;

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

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.databinding.FragmentMallBinding;
import com.melrilio.app.entities.AdvertBean;
import com.melrilio.app.entities.CategoryBean;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.entities.MallHomeInfo;
import com.melrilio.app.entities.NumBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.SizeUtils;
import com.melrilio.app.utils.item.GridItemDecoration;
import com.melrilio.app.utils.store.SimpleTabSelectCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class MallFragment extends BaseFragment {

    private FragmentMallBinding binding;

    /**
     * Builds the fragment with an empty argument bundle, and this class reads nothing from it.
     */
    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void recycleBinding() {
        // Drops the binding so the fragment no longer holds the view hierarchy, and getRoot
        // assigns a new one when it inflates.
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMallBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync flag is cleared before the request, and getCartCount sets it again on failure,
        // so a failed badge refresh is retried on the next resume while a successful one is not
        // repeated.
        if (LzYcApp.getInstance().isSyncNumber()) {
            LzYcApp.getInstance().setSyncNumber(false);
            getCartCount();
        }
    }

    @Override
    protected void onInitialize() {

        mTabs = new ArrayList<>();
        binding.mallTabLayout.addOnTabSelectedListener(new SimpleTabSelectCallback() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab reloads the grid from page 1 for that category, and a position
                // with no matching mTabs entry is ignored.
                if (tab != null) {
                    int position = tab.getPosition();
                    if (position < mTabs.size()) {
                        mCateId = mTabs.get(position).getSnow_id();
                        getMallGoods(true);
                    }
                }
            }
        });

        // Pull-to-refresh reloads the whole home payload, which ends by reloading the grid from
        // page 1, while load-more asks for the next page of the current category.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMallGoods(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMallHomeInfo();
            }
        });

        // The recommendation strip scrolls horizontally by itself, with nested scrolling turned
        // off.
        binding.mallRecommendView.setHasFixedSize(true);
        binding.mallRecommendView.setNestedScrollingEnabled(false);
        binding.mallRecommendView.setOrientation(RecyclerView.HORIZONTAL);
        binding.mallRecommendView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSellList = new ArrayList<>();
        mSellAdapter = new ProductSellAdapter(mSellList);
        binding.mallRecommendView.setAdapter(mSellAdapter);
        // Click positions index straight into mSellList, the same list the adapter reads, so that
        // list may only change together with an adapter notification.
        mSellAdapter.setItemClickListener(i -> ProductDetailsActivity.startGoodsDetailsActivity(requireContext(),
                mSellList.get(i).getSnow_id(),
                mSellList.get(i).getImg()));

        binding.mallRecyclerView.setHasFixedSize(true);
        // The grid has two columns, and the same 10 dp gap, converted to pixels, is given for both
        // spacing arguments of a two-column decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.mallRecyclerView.setLayoutManager(gridLayoutManager);
        int space = SizeUtils.dp2px(10f);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(2, space, space);
        binding.mallRecyclerView.addItemDecoration(gridItemDecoration);
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new ProductAdapter(mGoodsList);
        binding.mallRecyclerView.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setItemClickListener(i -> ProductDetailsActivity.startGoodsDetailsActivity(requireContext(),
                mGoodsList.get(i).getSnow_id(),
                mGoodsList.get(i).getImg()));

        // The button and the keyboard search action both start SearchActivity with the trimmed
        // text, which may be empty, and for other editor actions the listener returns false so
        // default handling runs.
        binding.mallSearchBtn.setOnClickListener(view -> {
            String content = binding.mallSearchView.getText().toString().trim();
            SearchActivity.startSearchActivity(requireContext(), content);
        });
        binding.mallSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = binding.mallSearchView.getText().toString().trim();
                SearchActivity.startSearchActivity(requireContext(), content);
                return true;
            }
            return false;
        });
        binding.mallCartBtn.setOnClickListener(view -> startActivity(new Intent(getContext(), CartActivity.class)));

        // Taps are ignored until a home payload has supplied an advert.
        binding.mallAdvert.setOnClickListener(view -> {
            if (mAdv != null) {
                ClickedUtils.onAdsClicked(requireContext(), mAdv);
            }
        });
        getMallHomeInfo();
    }

    /**
     * Fetches the home payload and rebuilds everything above the grid. mTabs and the tab row are
     * emptied on every success before they are refilled, so a refresh never keeps categories the
     * server dropped. mCateId moves to the first category, or keeps its old value when none
     * arrive.
     */
    private void getMallHomeInfo() {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getMallHomeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<MallHomeInfo>() {
                               @Override
                               protected void onSuccess(MallHomeInfo data) {
                                   mTabs.clear();
                                   binding.refreshLayout.finishRefresh();
                                   // The badge uses the counts cached in LzYcApp rather than a new
                                   // request, and a count of 0 hides it.
                                   NumBean numBean = LzYcApp.getInstance().getNumBean();
                                   if (numBean != null) {
                                       binding.mallCartCount.setVisibility(numBean.getCartnum() == 0 ? View.GONE : View.VISIBLE);
                                       binding.mallCartCount.setNumber(numBean.getCartnum());
                                   }
                                   binding.mallTabLayout.removeAllTabs();
                                   List<CategoryBean> cate = data.getCate();
                                   // mTabs is filled before any tab is created because adding the
                                   // first tab to an empty TabLayout selects it, and the selection
                                   // listener looks that position up in mTabs.
                                   if (cate != null && cate.size() != 0) {
                                       mTabs.addAll(cate);
                                       for (int i = 0; i < cate.size(); i++) {
                                           TabLayout.Tab mTab = binding.mallTabLayout.newTab();
                                           mTab.setText(cate.get(i).getName());
                                           binding.mallTabLayout.addTab(mTab);
                                       }
                                   }
                                   if (!mTabs.isEmpty()) {
                                       mCateId = mTabs.get(0).getSnow_id();
                                   }
                                   // mAdv is replaced even when it is null, which disables the
                                   // advert click, and in that case the image view keeps whatever
                                   // it showed before.
                                   mAdv = data.getAdv();
                                   if (mAdv != null) {
                                       Glide.with(requireContext().getApplicationContext())
                                               .load(mAdv.getImg())
                                               .error(R.mipmap.ic_default_image_small)
                                               .into(binding.mallAdvert);
                                   }

                                   // The strip is cleared every time and the adapter is notified
                                   // even when the payload is empty, so no stale item stays shown.
                                   mSellList.clear();
                                   List<GoodsBean> push = data.getPush();
                                   if (push != null && push.size() != 0) {
                                       mSellList.addAll(push);
                                   }
                                   mSellAdapter.notifyDataSetChanged();
                                   // Resets the grid to page 1 of the category chosen above, and
                                   // on the success path this call is what hides the loading
                                   // indicator.
                                   getMallGoods(true);
                               }
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   hideLoading();
                                   // finishRefresh also runs on failure so the pull-to-refresh
                                   // header does not stay open.
                                   binding.refreshLayout.finishRefresh();

                                   onRequestFailed(code, msg);
                               }
                           }
                ));
    }

    /**
     * These fields are state shared by the request callbacks and click listeners. Each list is the
     * same object its adapter reads, so it is changed in place and never reassigned.
     */
    private ProductAdapter mGoodsAdapter;
    private List<GoodsBean> mGoodsList;
    private ProductSellAdapter mSellAdapter;
    private List<GoodsBean> mSellList;
    private List<CategoryBean> mTabs;
    private AdvertBean mAdv;
    /**
     * Page numbers start at 1. The page is advanced before the request and rolled back if a
     * load-more request, or the first load of an empty grid, fails.
     */
    private int page = 1;

    /**
     * Stays empty until a home payload supplies a category, and if none ever does, goods are
     * requested with the empty id.
     */
    private String mCateId = "";

    /**
     * Loads one page of goods for mCateId: isFresh restarts at page 1 and replaces the grid, while
     * otherwise the counter is advanced and the results are appended. For example, after pages 1
     * to 3 have loaded, load-more requests page 4, and if that fails page returns to 3 so the next
     * attempt asks for 4 again.
     */
    private void getMallGoods(boolean isFresh) {
        page = isFresh ? 1 : page + 1;
        addDisposable(HttpClient.getHttpService()
                .getMallGoods(mCateId, page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<GoodsBean>>() {
                               @Override
                               protected void onSuccess(PageBean<GoodsBean> data) {
                                   hideLoading();
                                   List<GoodsBean> goodsBeans = data.getData();
                                   binding.refreshLayout.finishLoadMore();
                                   // A page shorter than Constants.PAGE_NUM tells the refresh
                                   // layout there is nothing further, which stops load-more from
                                   // firing.
                                   binding.refreshLayout.setNoMoreData(goodsBeans.size() < Constants.PAGE_NUM);
                                   if (isFresh) {
                                       mGoodsList.clear();
                                       mGoodsList.addAll(goodsBeans);
                                       mGoodsAdapter.notifyDataSetChanged();
                                   } else {
                                       // Only the new range is announced, so with 20 items shown
                                       // and 10 arriving, positions 20 to 29 are inserted.
                                       int size = mGoodsList.size();
                                       mGoodsList.addAll(goodsBeans);
                                       mGoodsAdapter.notifyItemRangeInserted(size, goodsBeans.size());
                                   }
                               }
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   hideLoading();
                                   // A failed fresh load with an empty grid moves page from 1 to
                                   // 0, so a later load-more asks for page 1, while if the grid
                                   // still holds items, page stays at 1 and they remain shown.
                                   if (!isFresh || mGoodsList.isEmpty()) page--;
                                   binding.refreshLayout.finishLoadMore();

                                   onRequestFailed(code, msg);
                               }
                           }
                ));
    }

    /**
     * Fetches the counts, caches them in LzYcApp where getMallHomeInfo reads them, and updates the
     * badge.
     */
    private void getCartCount() {
        addDisposable(HttpClient.getHttpService()
                .getNumbers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<NumBean>() {
                               @Override
                               protected void onSuccess(NumBean data) {
                                   LzYcApp.getInstance().setNumBean(data);
                                   binding.mallCartCount.setVisibility(data.getCartnum() == 0 ? View.GONE : View.VISIBLE);
                                   binding.mallCartCount.setNumber(data.getCartnum());
                               }
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   // Marks the counts as stale so the next onResume requests them
                                   // again.
                                   LzYcApp.getInstance().setSyncNumber(true);
                                   onRequestFailed(code, msg);
                               }
                           }
                ));
    }

}
