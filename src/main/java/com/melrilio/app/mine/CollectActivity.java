/*
 * Lists the user's collected goods page by page, and lets each one be opened or taken out of the
 * collection. init sets up the list and a click listener on CollectAdapter, then loads page 1, and
 * load-more moves the page counter forward through loadCollectGoods. Tapping a row opens
 * ProductDetailsActivity with the goods id and image. The remove button calls disCollectGoods,
 * which sends collectGoods for that id and drops the row only when the reply reports is_collect 0.
 * Network work runs on an io thread and every callback on the main thread, where mList and the
 * adapter are changed together.
 */
package com.melrilio.app.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityCollectBinding;
import com.melrilio.app.entities.CollectStateBean;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    /**
     * Assigned only in getRoot; init and every callback read it, so getRoot must run first.
     */
    private ActivityCollectBinding binding;

    private CollectAdapter mAdapter;

    private List<GoodsBean> mList;

    /**
     * Last page requested, counted from 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    protected View getRoot() {
        binding = ActivityCollectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // title
        binding.titleLayout.titleTx.setText(R.string.my_collect);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        // Only load-more is wired, so page 1 is fetched once, from init.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadCollectGoods(false));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new CollectAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        // Positions arrive from the adapter's bound position, so they index mList directly; taps
        // with NO_POSITION never reach here.
        mAdapter.setOnCollectItemClickListener(new CollectAdapter.OnCollectItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The id picks the goods to show, and the image is passed along to the details
                // screen.
                ProductDetailsActivity.startGoodsDetailsActivity(CollectActivity.this,
                        mList.get(position).getGoods_id(),
                        mList.get(position).getImg());
            }

            @Override
            public void onUnCollectClicked(int position) {
                // The list is left untouched until the server answers. The index goes along so the
                // reply can remove that same row.
                disCollectGoods(position, mList.get(position).getGoods_id());
            }
        });
        // The indicator stays up until either callback of the first load hides it.
        showLoading();
        loadCollectGoods(true);
    }

    // 我的收藏
    private void loadCollectGoods(boolean isFresh) {
        // Page numbers start at 1; a refresh resets to page 1, while load-more advances page
        // before the request, and a failed request gives that page back.
        if (isFresh) {
            page = 1;
        } else {
            page += 1;
        }
        Disposable disposable = HttpClient.getHttpService()
                .getCollectGoods(page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<GoodsBean>>() {
                    @Override
                    protected void onSuccess(PageBean<GoodsBean> bean) {
                        hideLoading();
                        List<GoodsBean> list = bean.getData();
                        binding.refreshLayout.finishLoadMore();
                        // A page shorter than PAGE_NUM, including an empty one, turns load-more
                        // off.
                        binding.refreshLayout.setNoMoreData(list.size() < Constants.PAGE_NUM);
                        // Rows loaded into an empty list replace its placeholder row.
                        if (isFresh || mList.isEmpty()) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The old size is the first new index. Holding 20 rows and appending
                            // 20 reports rows 20 to 39 as inserted.
                            int pos = mList.size();
                            mList.addAll(list);
                            mAdapter.notifyItemRangeInserted(pos, list.size());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishLoadMore();
                        // The failed page is asked for again by the next load-more; after a failed
                        // first load that is page 1.
                        page--;
                        onRequestFailed(code, msg);
                    }
                });
        addDisposable(disposable);
    }

    // 取消收藏
    private void disCollectGoods(int index, String id) {
        // Shown until either callback below hides it.
        showLoading();
        Disposable disposable = HttpClient.getHttpService()
                .collectGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<CollectStateBean>() {
                    @Override
                    protected void onSuccess(CollectStateBean bean) {
                        hideLoading();
                        // The row is dropped only when is_collect comes back 0. Any other value
                        // leaves mList as it is and shows a failure toast.
                        if (bean.getIs_collect() == 0) {
                            Toaster.showToast(CollectActivity.this
                                    .getString(R.string.modified));
                            // Removing by index needs mList to keep its order between the tap and
                            // this reply.
                            mList.remove(index);
                            // The last row gives way to the placeholder row, so the count stays 1.
                            if (mList.isEmpty()) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyItemRemoved(index);
                            }
                        } else {
                            Toaster.showToast(CollectActivity.this
                                    .getString(R.string.unknown_fail));
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        // On failure the row stays, and page is untouched because removal does not
                        // page.
                        onRequestFailed(code, msg);
                    }
                });
        addDisposable(disposable);
    }
}
