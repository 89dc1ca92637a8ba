/*
 * Runs a paged goods search for a query passed in the starting intent and shows the results in a
 * two-column grid. The tab bar picks the search type, and on the two sort tabs a reselect toggles
 * the sort direction. Tab changes and new queries reload page 1 with a loading indicator, while
 * pulling up appends the next page. Each request reads page, mType, mSort and mQuery from fields,
 * and the adapter shares mList, so both the refresh path and the append path notify it after
 * changing the list.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivitySearchBinding;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.SizeUtils;
import com.melrilio.app.utils.item.GridItemDecoration;
import com.melrilio.app.utils.store.SimpleTabSelectCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * The last page requested; getSearchResult sets it before each request and steps it back on
     * some failures.
     */
    private int page = 1;
    /**
     * mType is the selected tab position; mSort is 0 or 1, taken from the sort tab's checked
     * state.
     */
    private int mType = 0, mSort = 0;
    private ProductAdapter mAdapter;
    private List<GoodsBean> mList;
    private String mQuery;
    private ActivitySearchBinding binding;

    /**
     * The query travels as the "query" extra, which init reads back into mQuery.
     */
    public static void startSearchActivity(Context context, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("query", query);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The first request, made at the end of init, uses this query.
        mQuery = getIntent().getStringExtra("query");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("综合"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("推荐"));
        // The last two tabs use a custom view holding a CheckedTextView, which the select and
        // reselect handlers read for the sort state.
        binding.tabLayout.addTab(createSortTab("销量"));
        binding.tabLayout.addTab(createSortTab("价格"));
        binding.tabLayout.addOnTabSelectedListener(new SimpleTabSelectCallback() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // The tab position is used as the type: 0 and 1 are the plain tabs, 2 and 3
                    // the sort tabs. Switching tabs resets the sort to 0, unchecks the sort arrow to
                    // match, and reloads from page 1.
                    mType = tab.getPosition();
                    mSort = 0;
                    if (tab.getCustomView() != null) {
                        ((CheckedTextView) tab.getCustomView().findViewById(R.id.tab_sort)).setChecked(false);
                    }
                    getSearchResultWithLoading();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the sort tabs at positions 2 and 3 react to a reselect: each tap flips the
                // check, so checked gives mSort 1, a second tap sets it back to 0, and the list
                // reloads from page 1.
                if (tab != null && tab.getPosition() >= 2) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        CheckedTextView sort = customView.findViewById(R.id.tab_sort);
                        sort.toggle();
                        mSort = sort.isChecked() ? 1 : 0;
                        getSearchResultWithLoading();
                    }
                }
            }
        });
        // Load-more appends the next page without showing the loading indicator.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getSearchResult(false));
        //设置 RecyclerView 布局
        binding.recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        int spacing = SizeUtils.dp2px(10);
        // Two columns with 10dp gaps converted to pixels, matching the span count of the
        // GridLayoutManager.
        GridItemDecoration itemDecoration = new GridItemDecoration(2, spacing, spacing);
        binding.recyclerView.addItemDecoration(itemDecoration);
        //创建数据集合
        mList = new ArrayList<>();
        //创建 Adapter
        mAdapter = new ProductAdapter(mList);
        //设置适配器
        binding.recyclerView.setAdapter(mAdapter);
        // The adapter reports a list index, which picks the product whose id and image open the
        // details screen.
        mAdapter.setItemClickListener(index ->
                ProductDetailsActivity.startGoodsDetailsActivity(SearchActivity.this, mList.get(index).getSnow_id(), mList.get(index).getImg()));
        binding.backBtn.setOnClickListener(v -> finish());
        binding.mallSearchBtn.setOnClickListener(v -> {
            String query = binding.mallSearchView.getText().toString().trim();
            // An empty query, or the one already shown, does nothing, so repeated taps do not send
            // the same request again.
            if (!TextUtils.isEmpty(query) && !mQuery.equals(query)) {
                mQuery = query;
                getSearchResultWithLoading();
            }
        });
        binding.mallSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = binding.mallSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(query) && !mQuery.equals(query)) {
                    mQuery = query;
                    getSearchResultWithLoading();
                }
                // Returning true consumes the search action; other editor actions fall through to
                // default handling.
                return true;
            }
            return false;
        });
        //获取商品列表
        getSearchResultWithLoading();
    }

    private TabLayout.Tab createSortTab(String text) {
        View tabItem = LayoutInflater.from(binding.tabLayout.getContext()).inflate(R.layout.tab_sort_item_layout, binding.tabLayout, false);
        ((TextView) tabItem.findViewById(R.id.tab_sort)).setText(text);
        return binding.tabLayout.newTab().setCustomView(tabItem);
    }

    /**
     * Used for full reloads; it shows the indicator that both result callbacks hide.
     */
    private void getSearchResultWithLoading() {
        showLoading();
        getSearchResult(true);
    }

    private void getSearchResult(final boolean isFresh) {
        // A fresh load restarts at page 1; otherwise the page advances, e.g. from 2 to 3, before
        // the request.
        page = isFresh ? 1 : page + 1;
        addDisposable(HttpClient.getHttpService().getSearchResult(mQuery, mType, mSort, page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<GoodsBean>>() {
                    @Override
                    protected void onSuccess(PageBean<GoodsBean> t) {
                        hideLoading();
                        List<GoodsBean> listTemp = t.getData();
                        binding.refreshLayout.finishLoadMore();
                        // A page shorter than PAGE_NUM is taken as the last one and turns
                        // load-more off; a full page leaves it on, so an exact multiple needs one
                        // more short or empty response to stop.
                        binding.refreshLayout.setNoMoreData(listTemp.size() < Constants.PAGE_NUM);
                        // A refresh replaces the whole list; an append inserts only the new range
                        // at the old end, e.g. 20 existing items plus 20 new ones notify positions
                        // 20 to 39.
                        if (isFresh) {
                            mList.clear();
                            mList.addAll(listTemp);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            int start = mList.size();
                            mList.addAll(listTemp);
                            mAdapter.notifyItemRangeInserted(start, listTemp.size());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        // For a failed append this undoes the page step, so page 3 goes back to 2
                        // and the next pull retries page 3. For a failed refresh with an empty
                        // list, page drops from 1 to 0, so the next append requests page 1 again.
                        if (!isFresh || mList.isEmpty()) page--;
                        binding.refreshLayout.finishLoadMore();
                        // Passes the code and message on to onRequestFailed once the loading state
                        // has been cleared.
                        onRequestFailed(code, message);
                    }
                }));
    }
}
