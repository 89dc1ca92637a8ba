package com.melrilio.app.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityVirtualCurrencyRecordsBinding;
import com.melrilio.app.entities.TinderInfoBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 火种兑换记录
 */
public class TinderRecordsActivity extends BaseActivity {

    private ActivityVirtualCurrencyRecordsBinding binding;

    /**
     * Pages are 1-based. The number is moved before each request: a reset sets it to 1, a
     * load-more adds 1.
     */
    private int page = 1;

    private TinderRecordAdapter mAdapter;
    private List<TinderInfoBean> mList;

    @Override
    protected View getRoot() {
        binding = ActivityVirtualCurrencyRecordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.exchange_records);

        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        // Load-more only. Refresh isn't wired, so the full list reloads only from init.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getTinderRecord(false));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new TinderRecordAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);

        showLoading();
        getTinderRecord(true);
    }

    /**
     * 获取火种记录
     * @param update 更新列表
     */
    private void getTinderRecord(final boolean update) {
        if (update) {
            page = 1;
        } else {
            // The page is advanced before the request. A failed request rolls it back below, so the
            // next attempt asks for the same page again.
            page++;
        }

        // The page size of 15 must match the no-more-data check below.
        addDisposable(HttpClient.getHttpService().getTinderRecord(page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<TinderInfoBean>>() {
                    @Override
                    protected void onSuccess(PageBean<TinderInfoBean> pageBean) {
                        hideLoading();

                        final List<TinderInfoBean> list = pageBean.getData();
                        binding.refreshLayout.finishLoadMore();
                        // A page shorter than 15 means the server has nothing more, e.g. 7 items,
                        // so load-more is turned off.
                        binding.refreshLayout.setNoMoreData(list.size() < Constants.PAGE_NUM);

                        // Rows loaded into an empty list replace its placeholder row, so the whole
                        // list is reported as changed.
                        if (update || mList.isEmpty()) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Inserting after the old size animates only the appended rows.
                            final int start = mList.size();
                            mList.addAll(list);
                            mAdapter.notifyItemRangeInserted(start, list.size());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishLoadMore();
                        // The failed page is given back: a failed first load leaves 0, so the next
                        // load-more asks for page 1.
                        page--;
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
