/*
 * Shows a list of exchangeable items with a rule-text footer, loaded through getCivilization, and
 * lets the user exchange one by its snow_id. The activity and CivilizationAdapter share the same
 * mList, so each reload clears and refills it and then notifies the adapter. After a successful
 * exchange the list is reloaded, and that reload is what hides the loading shown for the exchange.
 * The title's right button opens CivilizationRecordsActivity.
 */
package com.melrilio.app.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityVirtualCurrencyBinding;
import com.melrilio.app.entities.CivilizationBean;
import com.melrilio.app.entities.CivilizationHomeBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CivilizationActivity extends BaseActivity {

    private ActivityVirtualCurrencyBinding binding;

    /**
     * This same list object is passed to the adapter. It must be changed in place, not replaced,
     * or the adapter keeps showing the old list.
     */
    private List<CivilizationBean> mList;
    private CivilizationAdapter mAdapter;

    @Override
    protected View getRoot() {
        binding = ActivityVirtualCurrencyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.exchange_civilization);
        binding.titleLayout.rightBtn.setText(R.string.exchange_records);

        // Pull-to-refresh reloads without showing the loading view; both result branches end the
        // refresh.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getCivilization());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new CivilizationAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);

        // Adapter positions equal list indices because the adapter puts the footer after all
        // items.
        mAdapter.setOnItemClickListener(position -> exchange(mList.get(position).getSnow_id()));

        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        binding.titleLayout.rightBtn.setOnClickListener(v -> startActivity(new Intent(CivilizationActivity.this, CivilizationRecordsActivity.class)));

        // Besides exchange, this first load is the only place that shows the loading view.
        showLoading();
        getCivilization();
    }

    private void getCivilization() {
        addDisposable(HttpClient.getHttpService().getCivilization()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<CivilizationHomeBean>() {
                    @Override
                    protected void onSuccess(CivilizationHomeBean homeBean) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        // The rule text is set before notifying, so the footer binds with the new
                        // text.
                        mAdapter.setRule(homeBean.getInfo());
                        mList.clear();
                        List<CivilizationBean> list = homeBean.getData();
                        // A null or empty list leaves mList empty, which makes the adapter show
                        // its single empty row.
                        if (list != null && list.size() != 0) {
                            mList.addAll(list);
                        }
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

    private void exchange(String id) {
        showLoading();
        addDisposable(HttpClient.getHttpService().exchangeCivilization(id)
                .map(response -> {
                    if (response.getCode() != 0) {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                    return response.getMsg();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Toaster.showToast(s);
                    // Loading stays up here; it is hidden by getCivilization's success or error
                    // branch.
                    getCivilization();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
