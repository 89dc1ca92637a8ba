/*
 * Lists the user's tinder entries. init sets up the title bar, pull-to-refresh and a RecyclerView
 * backed by mList, then getTinder fetches the list on an io thread and replaces mList on the main
 * thread. TinderAdapter shows a placeholder row while mList is empty. An item's exchange control
 * opens CivilizationActivity, and the right title button opens the exchange records.
 */
package com.melrilio.app.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityVirtualCurrencyBinding;
import com.melrilio.app.entities.TinderBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 火种
 */
public class TinderActivity extends BaseActivity {

    private ActivityVirtualCurrencyBinding binding;

    /**
     * Owned by mAdapter and refilled in place on each fetch.
     */
    private List<TinderBean> mList;
    private TinderAdapter mAdapter;

    @Override
    protected View getRoot() {
        binding = ActivityVirtualCurrencyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.tinder);
        binding.titleLayout.rightBtn.setText(R.string.exchange_records);

        // Refresh refetches the whole list, since there is no paging here.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getTinder());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new TinderAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        // The clicked position is ignored, so every item opens the same screen.
        mAdapter.setOnItemClickListener(position -> startActivity(new Intent(this, CivilizationActivity.class)));

        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        binding.titleLayout.rightBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, TinderRecordsActivity.class));
        });

        // showLoading is called only for the first load. Pull-to-refresh relies on its own
        // indicator, yet both callbacks call hideLoading either way.
        showLoading();
        getTinder();
    }

    /**
     * 获取火种
     */
    private void getTinder() {
        addDisposable(HttpClient.getHttpService().getTinder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<TinderBean>>() {
                    @Override
                    protected void onSuccess(List<TinderBean> list) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();

                        // The whole list is replaced. An empty response leaves only the adapter's
                        // placeholder row.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
