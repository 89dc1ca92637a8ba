/*
 * Builds the order confirmation screen for either a cart checkout or a single-item buy-now,
 * fetches a preview from the server, shows it as a typed row list, keeps a running total and
 * submits the order. init reads the intent extras, wires the adapter and calls
 * confirmOrderFromCart or confirmOrderFormBuy. Each of these maps the response into rows (address,
 * goods, shipping, disabled goods) and hands them to freshViewData, which swaps them into mList
 * and calls updateTotal. Shipping picks come back through onShippingSelected and address picks
 * through onActivityResult, which resets the fee and reloads. The throttled submit button runs
 * buildOrderCheck, which calls buildCartOrder or buildOrder; on success either one opens a payment
 * screen and finishes.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.address.AddressListActivity;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityConfirmOrderBinding;
import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.entities.ConfirmGoodsBean;
import com.melrilio.app.entities.ConfirmOrderBean;
import com.melrilio.app.entities.OrderIdsBean;
import com.melrilio.app.entities.ShippingBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.ShippingDialog;
import com.melrilio.app.widget.Toaster;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConfirmOrderActivity extends BaseActivity implements ShippingDialog.OnShippingSelectListener {
    /**
     * Chosen once in init from the intent; it picks the load request, the submit request and how
     * onShippingSelected adjusts the fee.
     */
    private boolean fromCart;
    private String mCartIds;
    /**
     * Buy-now only; in cart mode these stay null.
     */
    private String mGoodsId, mSpecId;
    /**
     * Starts as the count from the intent, but confirmOrderFormBuy overwrites it with the sum of
     * row counts from the server, and that sum is what buildOrder sends.
     */
    private int mGoodsCount;
    private static final int REQUEST_CODE = 1901;
    /**
     * Filled from the server preview only while null, so an address picked in the list survives
     * later reloads.
     */
    private AddressBean mAddressBean;
    /**
     * The same list instance is handed to the adapter in init, so freshViewData edits it in place
     * rather than replacing it.
     */
    private List<ConfirmGoodsBean> mList;

    private ConfirmAdapter mConfirmAdapter;
    private ActivityConfirmOrderBinding binding;

    /**
     * Holds the shipping part of the total; each load adds the first express option's fee, so it
     * must be zeroed before a reload, as onActivityResult does.
     */
    private double shippingFee = 0;
    /**
     * Set from is_rmb on each load; it decides whether a created order opens ECNYActivity or
     * PaymentActivity.
     */
    private boolean isE_CNY = false;

    /**
     * The extra keys written here must match the ones init reads; fromCart false sends init down
     * the buy-now path.
     */
    public static void confirmOrderBuyNow(Context context, String goodsId, int goodsCount, String specsId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("fromCart", false);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsCount", goodsCount);
        intent.putExtra("specsId", specsId);
        context.startActivity(intent);
    }

    /**
     * Only the comma-free cart id string is passed on as-is under "cartId"; init reads it back
     * with the same key.
     */
    public static void confirmOrderCart(Context context, String cartIds) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("fromCart", true);
        intent.putExtra("cartId", cartIds);
        context.startActivity(intent);
    }


    @Override
    protected View getRoot() {
        // binding is assigned here and read by init and updateTotal, so this has to run before
        // either of them.
        binding = ActivityConfirmOrderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        fromCart = getIntent().getBooleanExtra("fromCart", false);

        binding.titleLayout.titleTx.setText(R.string.confirm_order);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        mList = new ArrayList<>();
        mConfirmAdapter = new ConfirmAdapter(mList);
        binding.recyclerView.setAdapter(mConfirmAdapter);
        // Row clicks come back here: the address row opens the address list for a result, and a
        // shipping row opens the shipping dialog for that row.
        mConfirmAdapter.setOnCartItemClickListener(new ConfirmAdapter.OnConfirmItemClickListener() {
            @Override
            public void onAddressClicked() {
                AddressListActivity.startAddressListActivity(ConfirmOrderActivity.this, REQUEST_CODE);
            }

            @Override
            public void onShipClicked(int position) {
                // position is the adapter row index; the dialog is given it so onShippingSelected
                // can update the same row.
                ConfirmGoodsBean goodsBean = mList.get(position);
                ShippingDialog
                        .newInstance(position, goodsBean.getShippingId(), goodsBean.getShipping_list())
                        .show(getSupportFragmentManager(), "shipping");
            }
        });

        // throttleFirst drops taps that fall within one second of an accepted tap, so a quick
        // double tap runs buildOrderCheck once.
        addDisposable(RxView.clicks(binding.submitOrderBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> buildOrderCheck())
        );

        if (fromCart) {
            mCartIds = getIntent().getStringExtra("cartId");
            confirmOrderFromCart();
        } else {
            mGoodsId = getIntent().getStringExtra("goodsId");
            mGoodsCount = getIntent().getIntExtra("goodsCount", 0);
            mSpecId = getIntent().getStringExtra("specsId");
            confirmOrderFormBuy();
        }
    }

    /**
     * Called back by ShippingDialog with the row index it was opened for.
     */
    @Override
    public void onShippingSelected(int position, ShippingBean shippingBean) {
        ConfirmGoodsBean goodsBean = mList.get(position);
        // In cart mode the total can hold fees from several shipping rows, so only this row's old
        // fee is swapped out, for example 12 with row fees 5 and 7, changing the 5 row to a 9
        // option gives 12 - 5 + 9 = 16.
        if (fromCart) {
            this.shippingFee -= goodsBean.getShipping().getFee();
            this.shippingFee += shippingBean.getFee();
        } else {
            // Buy-now has a single shipping row, so its fee simply replaces the total fee.
            shippingFee = shippingBean.getFee();
        }
        mList.get(position).setShipping(shippingBean);

        // Passing a payload asks the adapter for a partial rebind of that one row instead of a
        // full redraw.
        mConfirmAdapter.notifyItemChanged(position, position);

        updateTotal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful address-list result carrying data is handled; cancels and other
        // request codes are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE) {
            mAddressBean = data.getParcelableExtra("address");
            // Row 0 is always the address row; type 2 means no address, 5 means one is set.
            mList.get(0).setItemType(mAddressBean == null ? 2 : 5);
            mConfirmAdapter.setAddressBean(mAddressBean);
            mConfirmAdapter.notifyItemChanged(0, 0);

            // Reset before reloading, because the load adds the first express fee again and the
            // old fee would otherwise be counted twice.
            shippingFee = 0;
            if (fromCart) confirmOrderFromCart();
            else confirmOrderFormBuy();
        }
    }

    /**
     * Requests a "buy" preview for the single item and spec, then turns it into rows for
     * freshViewData.
     */
    private void confirmOrderFormBuy() {
        showLoading();
        addDisposable(
                HttpClient.getHttpService()
                        .confirmOrderFormBuy("buy", mGoodsId, mGoodsCount, mSpecId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> {
                            // Only code 0 with data counts as success; anything else is thrown as
                            // RequestException and ends in the HttpError callback, which hides the
                            // loading view.
                            if (response.getCode() == 0 && response.getData() != null) {
                                ConfirmOrderBean confirmOrderBean = response.getData();
                                isE_CNY = confirmOrderBean.getIs_rmb() == 1;

                                List<ConfirmGoodsBean> list = new ArrayList<>();
                                // The server answers with the default address; one picked in the list stays.
                                if (mAddressBean == null) mAddressBean = confirmOrderBean.getAddress();
                                mConfirmAdapter.setAddressBean(mAddressBean);
                                ConfirmGoodsBean addressBean = new ConfirmGoodsBean();
                                // Null and empty addresses both give type 2, the no-address row;
                                // any other address gives type 5.
                                addressBean.setItemType(mAddressBean == null || mAddressBean.isEmpty() ? 2 : 5);
                                list.add(addressBean);

                                /* 正常购物车商品 */
                                mGoodsCount = 0;
                                List<ConfirmGoodsBean> goodsBeanList = confirmOrderBean.getList();
                                if (goodsBeanList != null && goodsBeanList.size() != 0) {
                                    for (int i = 0; i < goodsBeanList.size(); i++) {
                                        // mGoodsCount becomes the server's total, for example rows
                                        // with num 2 and 1 give 3, and that value is sent later by
                                        // buildOrder.
                                        mGoodsCount += goodsBeanList.get(i).getNum();
                                        goodsBeanList.get(i).setItemType(0);
                                        list.add(goodsBeanList.get(i));
                                    }
                                    // The first goods row sits at list.size() minus the goods
                                    // count, which is index 1 after the address row, and is
                                    // retyped 1 while the rest stay 0.
                                    list.get(list.size() - goodsBeanList.size()).setItemType(1);

                                    // A shipping row (type 3) is added only when there are goods;
                                    // when express options exist, the first is preselected and its
                                    // fee added to shippingFee.
                                    ConfirmGoodsBean shippingBean = new ConfirmGoodsBean();
                                    shippingBean.setItemType(3);
                                    ArrayList<ShippingBean> sl = confirmOrderBean.getExpress_list();
                                    if (sl != null && sl.size() != 0) {
                                        shippingFee += sl.get(0).getFee();
                                        shippingBean.setShipping(sl.get(0));
                                    }
                                    // The option list is stored even when it is null or empty, so
                                    // the dialog gets whatever the server sent.
                                    shippingBean.setShipping_list(sl);
                                    list.add(shippingBean);
                                }

                                /* 不正常购物车商品 */
                                List<ConfirmGoodsBean> disableList = confirmOrderBean.getDisable_list();
                                // Disabled goods get a type 6 header row, each item is typed 4,
                                // and the last one is then retyped 7; with a single disabled item
                                // that one row ends as type 7.
                                if (disableList != null && disableList.size() != 0) {
                                    ConfirmGoodsBean invalid = new ConfirmGoodsBean();
                                    invalid.setItemType(6);
                                    list.add(invalid);

                                    for (int i = 0; i < disableList.size(); i++) {
                                        disableList.get(i).setItemType(4);
                                        list.add(disableList.get(i));
                                    }
                                    list.get(list.size() - 1).setItemType(7);
                                }
                                // This map runs on the main thread, as it sets fields and the
                                // adapter's address; the visible list is swapped in freshViewData.
                                return list;
                            } else {
                                throw new RequestException(response.getCode(), response.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::freshViewData, new HttpError() {
                            @Override
                            protected void onRequestError(int code, String msg) {
                                hideLoading();
                                onRequestFailed(code, msg);
                            }
                        })
        );
    }

    /**
     * Same row building as confirmOrderFormBuy, but requests a "cart" preview by cart ids and
     * leaves mGoodsCount alone.
     */
    private void confirmOrderFromCart() {
        showLoading();
        addDisposable(
                HttpClient.getHttpService()
                        .confirmOrderFromCart("cart", mCartIds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> {
                            if (response.getCode() == 0 && response.getData() != null) {
                                ConfirmOrderBean confirmOrderBean = response.getData();
                                isE_CNY = confirmOrderBean.getIs_rmb() == 1;

                                List<ConfirmGoodsBean> list = new ArrayList<>();
                                if (mAddressBean == null) mAddressBean = confirmOrderBean.getAddress();
                                mConfirmAdapter.setAddressBean(mAddressBean);
                                ConfirmGoodsBean addressBean = new ConfirmGoodsBean();
                                addressBean.setItemType(mAddressBean == null || mAddressBean.isEmpty() ? 2 : 5);
                                list.add(addressBean);

                                /* 正常购物车商品 */
                                List<ConfirmGoodsBean> goodsBeanList = confirmOrderBean.getList();
                                if (goodsBeanList != null && goodsBeanList.size() != 0) {
                                    for (int i = 0; i < goodsBeanList.size(); i++) {
                                        goodsBeanList.get(i).setItemType(0);
                                        list.add(goodsBeanList.get(i));
                                    }
                                    // As in the buy-now path, only the first goods row becomes
                                    // type 1.
                                    list.get(list.size() - goodsBeanList.size()).setItemType(1);

                                    ConfirmGoodsBean shippingBean = new ConfirmGoodsBean();
                                    shippingBean.setItemType(3);
                                    ArrayList<ShippingBean> sl = confirmOrderBean.getExpress_list();
                                    if (sl != null && sl.size() != 0) {
                                        // Adds rather than sets, which is why onActivityResult
                                        // zeroes shippingFee before calling this again.
                                        shippingFee += sl.get(0).getFee();
                                        shippingBean.setShipping(sl.get(0));
                                    }
                                    shippingBean.setShipping_list(sl);
                                    list.add(shippingBean);
                                }

                                /* 不正常购物车商品 */
                                List<ConfirmGoodsBean> disableList = confirmOrderBean.getDisable_list();
                                if (disableList != null && disableList.size() != 0) {
                                    ConfirmGoodsBean invalid = new ConfirmGoodsBean();
                                    invalid.setItemType(6);
                                    list.add(invalid);

                                    for (int i = 0; i < disableList.size(); i++) {
                                        disableList.get(i).setItemType(4);
                                        list.add(disableList.get(i));
                                    }
                                    list.get(list.size() - 1).setItemType(7);
                                }
                                return list;
                            } else {
                                throw new RequestException(response.getCode(), response.getMsg());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::freshViewData, new HttpError() {
                            @Override
                            protected void onRequestError(int code, String msg) {
                                hideLoading();
                                onRequestFailed(code, msg);
                            }
                        })
        );
    }

    /**
     * Runs on the main thread once a preview is built; the adapter's address is set again here so
     * it matches mAddressBean after the full rebind.
     */
    private void freshViewData(List<ConfirmGoodsBean> list) {
        hideLoading();
        // clear plus addAll keeps the list instance shared with the adapter, so
        // notifyDataSetChanged sees the new rows.
        mList.clear();
        mList.addAll(list);
        mConfirmAdapter.setAddressBean(mAddressBean);
        mConfirmAdapter.notifyDataSetChanged();

        updateTotal();
    }

    private void updateTotal() {
        // Total is shippingFee plus price times num over rows of type 0 and 1 only, so disabled
        // goods (types 4 and 7) and the address, shipping and header rows are left out; for
        // example shipping 6 with rows "12.50" x 2 and "3" x 1 gives 6 + 25 + 3 = 34, shown as
        // "34.00".
        double total = 0 + shippingFee;
        for (int i = 0; i < mList.size(); i++) {
            int itemType = mList.get(i).getItemType();
            if (itemType == 0 || itemType == 1) {
                total += Double.parseDouble(mList.get(i).getPrice()) * mList.get(i).getNum();
            }
        }
        // Formatting uses the device locale, so in some locales the decimal separator is a comma.
        binding.confirmOrderTotal.setText(String.format(Locale.getDefault(), "%.2f", total));
    }

    /**
     * Checks run in order: a logged-out user is sent to log in, an empty list shows an order
     * error, and a missing or empty address shows a hint; only then is an order created.
     */
    private void buildOrderCheck() {
        if (!isLogin()) {
            gotoLogin();
            return;
        }

        if (mList == null || mList.size() == 0) {
            Toaster.showToast(getString(R.string.order_error));
            return;
        }

        if (mAddressBean == null || mAddressBean.isEmpty()) {
            Toaster.showToast(getString(R.string.select_address_hint));
            return;
        }

        if (fromCart) buildCartOrder();
        else {
            // In buy-now mode the shipping row (type 3) gives the shipping id and remark; the last
            // row stands in only when there is no shipping row.
            ConfirmGoodsBean goodsBean = mList.get(mList.size() - 1);
            // If there are several type 3 rows, the last one wins.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getItemType() == 3) goodsBean = mList.get(i);
            }
            buildOrder(goodsBean.getShippingId(), goodsBean.getRemark());
        }
    }

    /**
     * Creates the order from the cart ids and the chosen address's snow id.
     */
    private void buildCartOrder() {
        showLoading();
        addDisposable(
                HttpClient.getHttpService()
                        .buildCartOrder("cart", mAddressBean.getSnow_id(), mCartIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSuccess<OrderIdsBean>() {
                            @Override
                            protected void onSuccess(OrderIdsBean orderIdsBean) {
                                hideLoading();
                                // isE_CNY comes from the last loaded preview and picks which
                                // payment screen gets the new order id.
                                if (isE_CNY)
                                    ECNYActivity.startUnPaidActivity(ConfirmOrderActivity.this, orderIdsBean.getOid());
                                else
                                    PaymentActivity.startUnPaidActivity(ConfirmOrderActivity.this, orderIdsBean.getOid());
                                // Closing this screen after the payment screen starts means back
                                // does not return to a confirmation of an order that already
                                // exists.
                                finish();
                            }

                        }, new HttpError() {
                            @Override
                            protected void onRequestError(int code, String msg) {
                                hideLoading();
                                onRequestFailed(code, msg);
                            }
                        })
        );
    }

    /**
     * Creates a buy-now order from the goods id, spec, address snow id, the server-summed
     * mGoodsCount and the chosen shipping id and remark.
     */
    private void buildOrder(String shippingId, String remark) {
        showLoading();
        addDisposable(
                HttpClient.getHttpService()
                        .buildBuyOrder("buy", mGoodsId, mSpecId, mAddressBean.getSnow_id(), mGoodsCount, shippingId, remark)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSuccess<OrderIdsBean>() {
                            @Override
                            protected void onSuccess(OrderIdsBean orderIdsBean) {
                                hideLoading();
                                if (isE_CNY)
                                    ECNYActivity.startUnPaidActivity(ConfirmOrderActivity.this, orderIdsBean.getOid());
                                else
                                    PaymentActivity.startUnPaidActivity(ConfirmOrderActivity.this, orderIdsBean.getOid());
                                // As in buildCartOrder, this screen closes once the payment screen
                                // is launched.
                                finish();
                            }
                        }, new HttpError() {
                            @Override
                            protected void onRequestError(int code, String msg) {
                                hideLoading();
                                onRequestFailed(code, msg);
                            }
                        })
        );
    }
}
