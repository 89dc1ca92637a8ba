/*
 * Pages through the user's transaction records from the server into a RecyclerView. The first page
 * loads on start, and each later page loads when the refresh layout asks for more. The activity
 * owns mList and hands that same list to TransactionAdapter, so each success changes it on the
 * main thread and then notifies the adapter. The page counter moves forward before each request
 * and back on failure. The refresh layout is told when loading ends and whether a short page was
 * the last one.
 */
package com.melrilio.app.wallet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityTransactionRecordsBinding;
import com.melrilio.app.entities.TransactionBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.LineItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsActivity extends BaseActivity {

    private ActivityTransactionRecordsBinding binding;

    private TransactionAdapter mAdapter;
    private List<TransactionBean> mList;

    /**
     * Number of the last requested page, starting at 1; a failed request rolls it back by one.
     */
    private int page = 1;

    @Override
    protected View getRoot() {
        binding = ActivityTransactionRecordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.transaction_records);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        // Only load-more is wired to the layout; the call at the end of init is the only fresh
        // load.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getTransactionRecord(false));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new LineItemDecoration());

        mList = new ArrayList<>();
        mAdapter = new TransactionAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);

        // Either callback of the first request hides this spinner.
        showLoading();
        getTransactionRecord(true);
    }

    private void getTransactionRecord(boolean isFresh) {
        // A fresh load resets to page 1; load-more moves on, so after page 2 the next call asks
        // for page 3. A failed call gives its page back.
        page = isFresh ? 1 : (page + 1);
        // The request runs on an IO thread and its callbacks run on the main thread, where views
        // and mList may be touched; the subscription is handed to addDisposable.
        addDisposable(HttpClient.getHttpService().getTransactionRecord(page, Constants.PAGE_NUM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<TransactionBean>>() {
                    @Override
                    protected void onSuccess(PageBean<TransactionBean> data) {
                        hideLoading();
                        List<TransactionBean> pageData = data.getData();
                        binding.refreshLayout.finishLoadMore();
                        // A page holding fewer than PAGE_NUM rows is taken as the last one, which
                        // stops further load-more prompts.
                        binding.refreshLayout.setNoMoreData(pageData.size() < Constants.PAGE_NUM);
                        // Rows loaded into an empty list replace its placeholder row.
                        if (isFresh || mList.isEmpty()) {
                            mList.clear();
                            mList.addAll(pageData);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // start is the index of the first new row: with 20 rows shown and 10
                            // arriving, rows 20 to 29 are reported as inserted.
                            int start = mList.size();
                            mList.addAll(pageData);
                            mAdapter.notifyItemRangeInserted(start, pageData.size());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        binding.refreshLayout.finishLoadMore();
                        // The next load-more asks for the failed page again; after a failed first
                        // load that is page 1.
                        page--;
                        onRequestFailed(code, message);
                    }
                }));
    }

}
