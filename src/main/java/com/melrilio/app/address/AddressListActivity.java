/*
 * Shows the user's saved addresses and lets them add, edit, delete or make one the default; when
 * opened through the two-argument starter, tapping a row returns that address to the caller
 * instead. Adds and edits go to AddressActivity with REQUEST_CODE, and an OK result from it
 * reloads the whole list. A delete first shows a RemarkDialog that carries the row position, and
 * its button callback here starts the request. mList is the same list object the adapter draws, so
 * each reload clears and refills it in place.
 */
package com.melrilio.app.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityAddressListBinding;
import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.RemarkDialog;
import com.melrilio.app.utils.item.LineItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {

    /**
     * Used for both the add and the edit launches, so onActivityResult reloads after either one
     * returns OK.
     */
    private static final int REQUEST_CODE = 100;
    private ActivityAddressListBinding binding;
    /**
     * Shared with mAdapter; setAddressData clears and refills it rather than replacing it, so the
     * adapter keeps seeing the current data.
     */
    private List<AddressBean> mList;
    private AddressAdapter mAdapter;

    /**
     * Browse mode: without the "isSelect" extra, tapping a row does nothing.
     */
    public static void startAddressListActivity(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    /**
     * Selection mode: the caller gets RESULT_OK with the tapped address under the "address" extra,
     * tagged with its own requestCode.
     */
    public static void startAddressListActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("isSelect", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityAddressListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Read once here and captured by the item listener, so the mode stays fixed for the life
        // of the screen.
        final boolean isSelect = getIntent().getBooleanExtra("isSelect", false);

        binding.titleLayout.titleTx.setText(R.string.address);
        binding.titleLayout.rightBtn.setText(R.string.add);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new LineItemDecoration());

        mList = new ArrayList<>();
        mAdapter = new AddressAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnAddressItemClickListener(new AddressAdapter.OnAddressItemClickListener() {

            @Override
            public void onSetDefaultClicked(int position) {
                // Tapping the row that is already the default, or tapping on an empty list, sends
                // no request.
                if (mList == null || mList.size() == 0 || mList.get(position).isDefault()) {
                    return;
                }
                // Finds the current default so it can be cleared locally after success; for
                // example, with [A, B*, C] and C tapped, this calls setDefaultAddress(1, 2), and
                // -1 means no row was default.
                int defaultIndex = -1;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isDefault()) {
                        defaultIndex = i;
                        break;
                    }
                }
                setDefaultAddress(defaultIndex, position);
            }

            @Override
            public void onEditClicked(int position) {
                // Passes the existing bean so the edit screen starts filled in; the result comes
                // back to onActivityResult.
                AddressActivity.startAddressActivity(AddressListActivity.this, mList.get(position), AddressListActivity.REQUEST_CODE);
            }

            @Override
            public void onDeleteClicked(int position) {
                // The row position goes into the dialog because onRemarkButtonClick receives only
                // that position after confirmation.
                RemarkDialog.newInstance(position, "确定删除该地址？").show(getSupportFragmentManager(), "delete");
            }

            @Override
            public void onItemClicked(int position) {
                // In browse mode a row tap is ignored.
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("address", mList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        // A null bean opens AddressActivity for a new address.
        binding.titleLayout.rightBtn.setOnClickListener(v -> AddressActivity.startAddressActivity(AddressListActivity.this, null, REQUEST_CODE));

        getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, leaves the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            getAddressList();
        }
    }

    /**
     * Asks for page 1 with a page size of Integer.MAX_VALUE so that every address arrives in one
     * response; the loading indicator is hidden on both success and error, and a null body leaves
     * the current list untouched.
     */
    private void getAddressList() {
        showLoading();
        addDisposable(HttpClient.getHttpService().getAddressList(1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<AddressBean>>() {
                    @Override
                    protected void onSuccess(PageBean<AddressBean> bean) {
                        hideLoading();
                        if (bean != null) {
                            setAddressData(bean.getData());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, @NonNull String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * A null list from the server shows as an empty list rather than keeping the old rows.
     */
    private void setAddressData(List<AddressBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends every field of the chosen address back through updateAddress, and flips the local
     * flags only after success: the old default is cleared unless oPosition is -1, then the new
     * one is set and the list redrawn. On error the flags stay unchanged. Both positions are taken
     * at call time, so the code relies on the list not being reloaded before the response arrives.
     */
    private void setDefaultAddress(int oPosition, int nPosition) {
        showLoading();
        AddressBean bean = mList.get(nPosition);
        addDisposable(HttpClient.getHttpService().updateAddress(
                bean.getSnow_id(),
                bean.getRealname(),
                bean.getMobile(),
                bean.getProvince_id(),
                bean.getCity_id(),
                bean.getArea_id(),
                bean.getAddress(),
                1
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideLoading();
                        if (oPosition != -1) {
                            mList.get(oPosition).setDefault(false);
                        }
                        mList.get(nPosition).setDefault(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, @NonNull String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Chains the delete and a full reload: flatMap sends the list request only when the delete
     * response code is 0; any other code throws RequestException, which goes to the error consumer
     * instead, so no reload happens. Both requests run on the io scheduler.
     */
    private void deleteAddress(String snowId) {
        showLoading();
        addDisposable(HttpClient.getHttpService().deleteAddress(snowId)
                .flatMap(response -> {
                    if (response.getCode() != 0) {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                    return HttpClient.getHttpService().getAddressList(1, Integer.MAX_VALUE);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<PageBean<AddressBean>>() {
                    @Override
                    protected void onSuccess(PageBean<AddressBean> bean) {
                        hideLoading();
                        if (bean != null) {
                            setAddressData(bean.getData());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, @NonNull String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    @Override
    public void onRemarkButtonClick(int position, boolean isCancel) {
        // Ignores the cancel button and positions that no longer fit the list, for example if a
        // reload shrank it while the dialog was open.
        if (!isCancel && position >= 0 && mList != null && mList.size() != 0 && position < mList.size()) {
            deleteAddress(mList.get(position).getSnow_id());
        }
    }
}
