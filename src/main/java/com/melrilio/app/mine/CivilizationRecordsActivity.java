/*
 * Shows a paged list of civilization-value records. init sets the title, wires load-more, builds a
 * RecyclerView over mList and requests page 1, and each later load-more calls
 * getCivilizationRecord(false) for the next page. getCivilizationRecord moves the page counter,
 * fetches on an io thread and handles the reply on the main thread. A successful reply fills or
 * extends mList, and a failed one winds the page counter back. mList is handed to
 * CivilizationRecordAdapter, and each change to it is followed by an adapter notify call.
 */
package com.melrilio.app.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityVirtualCurrencyRecordsBinding;
import com.melrilio.app.entities.CivilizationInfoBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CivilizationRecordsActivity extends BaseActivity {
    /**
     * Assigned only in getRoot, and read by init and by both request callbacks, so getRoot must
     * run before any of them.
     */
    private ActivityVirtualCurrencyRecordsBinding binding;

    private CivilizationRecordAdapter mAdapter;

    private List<CivilizationInfoBean> mList;

    /**
     * Last page asked for, counted from 1. It is moved before each request and moved back when
     * that request fails.
     */
    private int page = 1;

    public CivilizationRecordsActivity() {
    }

    @Override
    protected View getRoot() {
        binding = ActivityVirtualCurrencyRecordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // title
        binding.titleLayout.titleTx.setText(R.string.exchange_records);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        // Only load-more is wired here, so page 1 is requested once, from init.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getCivilizationRecord(false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the adapter is built on it and before the first reply can add
        // to it.
        mList = new ArrayList<>();
        mAdapter = new CivilizationRecordAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        // Whichever callback ends the first request hides this indicator.
        showLoading();
        getCivilizationRecord(true);
    }

    /**
     * 文明值记录
     */
    private void getCivilizationRecord(boolean isFresh) {
        // Page numbers start at 1; a refresh resets to page 1, and each load-more asks for the
        // next page before the result is known, so a failed request gives that page back.
        if (isFresh) {
            page = 1;
        } else {
            page += 1;
        }
        Disposable disposable = HttpClient.getHttpService()
                .getCivilizationRecord(page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<CivilizationInfoBean>>() {
                    @Override
                    protected void onSuccess(PageBean<CivilizationInfoBean> bean) {
                        hideLoading();
                        List<CivilizationInfoBean> list = bean.getData();
                        binding.refreshLayout.finishLoadMore();
                        // A short page ends paging. If PAGE_NUM were 20, a reply of 20 rows leaves
                        // load-more on, while 13 rows or an empty reply mark no more data.
                        binding.refreshLayout.setNoMoreData(list.size() < Constants.PAGE_NUM);
                        // Rows loaded into an empty list replace its empty view.
                        if (isFresh || mList.isEmpty()) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // pos is the old size, which is the index of the first appended row.
                            // With 20 rows held and a page of 20 arriving, rows 20 to 39 are
                            // reported as inserted.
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
        // The subscription is handed to addDisposable so the base class holds each request started
        // here.
        addDisposable(disposable);
    }
}
