/*
 * Shows one order's details: the order id arrives as an intent extra, and a details request fills
 * the header, goods list, totals and a row of server-supplied action buttons. Each button leads to
 * cancel, pay, confirm receipt or delete. After any call that changes the order, a RESULT_OK
 * intent carrying freshOrder=true is set so a caller that opened this screen for a result can
 * reload its list. Paying happens in a separate screen opened for a result; when that screen
 * reports freshOrder, this screen passes the flag on and reloads itself. Every request shows the
 * loading state, runs on the io scheduler, delivers on the main thread and is registered with
 * addDisposable.
 */
package com.melrilio.app.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityOrderDetailsBinding;
import com.melrilio.app.entities.OrderButtonBean;
import com.melrilio.app.entities.OrderInfoBean;
import com.melrilio.app.entities.OrdersGoodsBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.mall.ECNYActivity;
import com.melrilio.app.mall.PaymentActivity;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.others.CenterDialog;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Tags the payment screens opened from the pay button, so onActivityResult can tell their
     * result apart from any other.
     */
    private static final int REQUEST_CODE = 1625;

    private ActivityOrderDetailsBinding binding;

    /**
     * Read from the intent in init, then replaced by the id each details response returns; every
     * action request sends the current value.
     */
    private String mOrderId;
    private List<OrdersGoodsBean> mList;
    private OrdersDetailsAdapter mAdapter;
    /**
     * Action buttons from the last details response, kept in the same order as the views in
     * orderButtonsLayout so a click index maps back to a button type; null until the first
     * response arrives.
     */
    private List<OrderButtonBean> mButtons;
    /**
     * Set from each details response (getIs_rmb() == 1) and decides which of the two payment
     * screens the pay button opens.
     */
    private boolean isE_CNY = false;

    /**
     * Plain launch with no result, so the freshOrder flag this screen sets never reaches the
     * caller in this case.
     */
    public static void startOrderDetailsActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Opens the details for a result, so the caller hears "freshOrder" when the order changed.
     */
    public static void startOrderDetailsActivity(Fragment context, String orderId, int requestCode) {
        Intent intent = new Intent(context.getContext(), OrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityOrderDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        mOrderId = getIntent().getStringExtra("order_id");
        // Without an id there is nothing to load, so the screen closes before any listener or
        // request is set up.
        if (TextUtils.isEmpty(mOrderId)) {
            Toaster.showToast(getString(R.string.parse_data_error));
            finish();
            return;
        }

        binding.titleLayout.backBtn.setOnClickListener(view -> finish());
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);

        {
            mList = new ArrayList<>();
            // The adapter holds this same list object, so later responses refill mList in place
            // instead of building a new adapter.
            mAdapter = new OrdersDetailsAdapter(mList);
            binding.recyclerView.setAdapter(mAdapter);
            // Opens the tapped product using the goods id and image of the mList entry at the
            // adapter position.
            mAdapter.setOnItemClickListener(position ->
                    ProductDetailsActivity.startGoodsDetailsActivity(this, mList.get(position).getGoods_id(), mList.get(position).getImg()));
        }

        // The layout reports the index of the tapped button; the index is checked against mButtons
        // because no buttons exist before the first response.
        binding.orderButtonsLayout.initButton(R.layout.order_button_layout, value -> {
            // value: button index
            if (null != mButtons && value < mButtons.size())
                onFooterButtonClicked(mButtons.get(value).getType());
        });

        // Copies the trimmed order number shown on screen and toasts whether CommonUtils.copy
        // reported success.
        binding.orderInfoCodeCopy.setOnClickListener(view -> Toaster.showToast(
                CommonUtils.copy(this, binding.orderInfoCode.getText().toString().trim()) ? "已复制" : "复制失败"));

        getOrderDetails();
    }

    /**
     * Maps a server button type to an action: 1 cancel, 2 pay, 3 confirm receipt, 4 delete; any
     * other type does nothing. Cancel, confirm and delete go through a CenterDialog and run only
     * when its callback reports isCancel as false.
     */
    private void onFooterButtonClicked(int type) {
        switch (type) {
            case 1: {
                // 取消订单
                new CenterDialog(this, "确定取消该订单？")
                        .setOnDialogListener(isCancel -> {
                            if (!isCancel) {
                                cancelOrder(mOrderId);
                            }
                        });
                break;
            }
            case 2: {
                // 待付款
                if (isE_CNY) {
                    // Both payment screens are opened for a result with REQUEST_CODE; the reload
                    // happens later in onActivityResult, not here.
                    ECNYActivity.startUnPaidActivity(this, mOrderId, REQUEST_CODE);
                } else {
                    PaymentActivity.startUnPaidActivity(this, mOrderId, REQUEST_CODE);
                }
                break;
            }
            case 3: {
                // 待收货
                new CenterDialog(this, "为了您的售后权益，请收到货确认无误后，再确认收货哦！").setOnDialogListener(isCancel -> {
                    if (!isCancel) {
                        confirmSignOrder(mOrderId);
                    }
                });
                break;
            }
            case 4: {
                // 删除
                new CenterDialog(this, "确定删除该订单？")
                        .setOnDialogListener(isCancel -> {
                            if (!isCancel) {
                                deleteOrder(mOrderId);
                            }
                        });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from a payment screen that carries freshOrder=true causes a
        // reload; a cancelled or empty result leaves the screen as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            boolean fresh = data.getBooleanExtra("freshOrder", false);
            if (fresh) {
                // 支付订单
                // 刷新订单列表
                freshOrderList();
                // The flag is passed on first so this screen's own caller also refreshes, then
                // this screen reloads its data.
                getOrderDetails();
            }
        }
    }

    /**
     * Sets the result without finishing; the caller receives it whenever this screen later
     * finishes, and repeated calls just set the same result again.
     */
    private void freshOrderList() {
        Intent intent = new Intent();
        intent.putExtra("freshOrder", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Loads the order by mOrderId and fills the views from the response. It runs at start, after a
     * payment result with freshOrder and after confirming receipt, so it must overwrite rather
     * than append everything it shows.
     */
    private void getOrderDetails() {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getOrderDetails(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<OrderInfoBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(OrderInfoBean result) {
                        hideLoading();

                        // Keeps the id from the response so later cancel, pay, confirm and delete
                        // calls use it.
                        mOrderId = result.getOid();
                        isE_CNY = result.getIs_rmb() == 1;

                        // title
                        binding.titleLayout.titleTx.setText(result.getOrder_msg());

                        // address name
                        binding.orderAddressName.setText(result.getRealname());
                        // address phone
                        binding.orderAddressPhone.setText(result.getMobile());
                        // address
                        binding.orderAddress.setText(result.getDetailsAddress());

                        // goods list
                        List<OrdersGoodsBean> goods = result.getGoods();
                        // A null goods list leaves the previous rows in place; otherwise the
                        // shared list is replaced and the adapter redraws every row.
                        if (null != goods) {
                            mList.clear();
                            mList.addAll(goods);
                            mAdapter.notifyDataSetChanged();
                        }
                        // total
                        binding.orderGoodsTotal.setText(String.format("¥%s", result.getGoods_amount()));
                        // ship fee
                        binding.orderShipTotal.setText(String.format("¥%s", result.getExpress_fee()));
                        // need pay
                        binding.orderNeedPay.setText(result.getAmount());

                        binding.orderInfoCode.setText(result.getOrder_sn());
                        binding.orderInfoPayStyle.setText(result.getPay_type_info());
                        binding.orderInfoDate.setText(result.getCreate_time());

                        // buttons
                        if (null == mButtons) {
                            mButtons = new ArrayList<>();
                        }
                        // Refilled in the response's order, so an index reported by the buttons
                        // layout matches the same entry in mButtons.
                        mButtons.clear();
                        mButtons.addAll(result.getOrder_btn().getButtons());
                        binding.orderButtonsLayout.setButtons(mButtons);
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        // Loading is hidden first, then onRequestFailed handles the error code and
                        // message; the current data stays on screen.
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Cancels the order on the server, flags the caller to refresh and closes the screen; on
     * failure the screen stays open unchanged.
     */
    private void cancelOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.canceled));

                        // 刷新订单列表
                        freshOrderList();
                        // freshOrderList has to run before finish so the result is already set
                        // when the screen closes.
                        finish();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Same flow as cancelOrder but deletes the order: on success it flags the caller and closes
     * the screen.
     */
    private void deleteOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.deleted));

                        // 刷新订单列表
                        freshOrderList();
                        finish();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Unlike cancel and delete, the screen stays open after confirming receipt and reloads, so the
     * server's new state and button set are shown.
     */
    private void confirmSignOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .confirmSignOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.has_sign));

                        // 刷新订单列表
                        freshOrderList();
                        // 刷新订单
                        getOrderDetails();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
