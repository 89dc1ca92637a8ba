/*
 * Shows one paged list of orders, filtered by the type passed to newInstance, with pull-to-refresh
 * and load-more. getOrder fetches a page, flattens each order into its goods rows followed by one
 * footer row, and on the main thread either replaces or extends mList. The adapter reports row and
 * footer button taps back here: a row opens the details screen, and footer buttons cancel, pay,
 * confirm receipt or delete. A successful cancel, delete or receipt confirmation reloads from page
 * 1 through initData, as does a RESULT_OK with freshOrder from a screen started with REQUEST_CODE.
 */
package com.melrilio.app.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.databinding.FragmentOrdersBinding;
import com.melrilio.app.entities.BasicOrderBean;
import com.melrilio.app.entities.OrderBean;
import com.melrilio.app.entities.OrderButtonBean;
import com.melrilio.app.entities.OrdersFootBean;
import com.melrilio.app.entities.OrdersGoodsBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.mall.ECNYActivity;
import com.melrilio.app.mall.PaymentActivity;
import com.melrilio.app.others.CenterDialog;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.widget.Toaster;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the order type that onCreate reads back into
     * mType.
     */
    private static final String ARG_PARAM = "param1";
    /**
     * Request code used when starting the payment and details screens; onActivityResult reloads
     * only for results that carry this code.
     */
    private static final int REQUEST_CODE = 1757;

    /**
     * Order type sent as the first argument of getOrders; stays 0 when no arguments were set.
     */
    private int mType;
    /**
     * Last page requested, counting from 1; getOrder sets or advances it before each request, and
     * the error path may step it back.
     */
    private int page = 1;

    private FragmentOrdersBinding binding;
    private OrdersAdapter mAdapter;
    /**
     * Flattened rows for the adapter: for each order its goods rows and then one OrdersFootBean,
     * in server order. Positions passed back by the adapter index into this list.
     */
    private List<BasicOrderBean> mList;

    public OrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the type in the arguments Bundle rather than in a field, so it comes back when the
     * fragment is recreated.
     */
    public static OrdersFragment newInstance(int type) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM, 0);
        }
    }

    @Override
    protected void recycleBinding() {
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentOrdersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        // Pull-down reloads from page 1 and replaces the rows; pull-up asks for the next page and
        // appends to them.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getOrder(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrder(true);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // The list and adapter are built before initData runs, because getOrder's success callback
        // writes to mList and notifies mAdapter.
        mList = new ArrayList<>();
        mAdapter = new OrdersAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnOrdersItemClickListener(new OrdersAdapter.OnOrdersItemClickListener() {
            @Override
            public void onButtonClicked(int index, int btnIndex) {
                onFooterButtonClick(index, btnIndex);
            }

            @Override
            public void onItemClicked(int index) {
                // Goods rows and footers both carry the parent order id set in getOrder, so
                // tapping any row of an order opens that same order.
                BasicOrderBean orderBean = mList.get(index);
                //点击订单项，查看详情
                OrderDetailsActivity.startOrderDetailsActivity(OrdersFragment.this, orderBean.getOrderId(), REQUEST_CODE);
            }
        });

        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The list reloads only when the payment or details screen returns RESULT_OK with
            // "freshOrder" set to true.
            boolean refresh = data.getBooleanExtra("freshOrder", false);
            if (refresh) {
                //需要更新订单
                initData();
            }
        }
    }

    private void initData() {
        // Shows the loading indicator and reloads from page 1. It is used for the first load and
        // after every change to an order. Both the success and the error callback of getOrder hide
        // the indicator again.
        showLoading();
        getOrder(true);
    }

    /**
     * The page number changes before the request is sent. If a load-more request, or the first
     * load of an empty list, fails, page is lowered again, so the next load-more asks for that page
     * again.
     */
    private void getOrder(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, a load-more sends page 3, while a refresh
        // sends page 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The subscription is registered through addDisposable. The success and error callbacks
        // run on the main thread, where binding and mList are touched.
        addDisposable(HttpClient.getHttpService()
                .getOrders(mType, page, Constants.PAGE_NUM)
                //对数据格式进行整理转化
                .map(response -> {
                    // A nonzero code or a null data field becomes a RequestException. That skips
                    // the success consumer and reaches the HttpError consumer below.
                    if (response.getCode() == 0 && response.getData() != null) {
                        PageBean<OrderBean> pageBean = response.getData();
                        int quantity;
                        List<BasicOrderBean> list = new ArrayList<>();

                        List<OrderBean> orderBeans = pageBean.getData();
                        for (int i = 0; i < orderBeans.size(); i++) {
                            OrderBean orderBean = orderBeans.get(i);
                            // Orders that are null or have no goods are dropped entirely and get
                            // no footer row.
                            if (orderBean != null && orderBean.getGoods() != null && orderBean.getGoods().size() != 0) {

                                // Reset for each order, so each footer counts only its own goods.
                                // Example: goods with num 2 and 3 give a quantity of 5 and rows of
                                // type 1, then 0, then the footer of type 3.
                                quantity = 0;
                                List<OrdersGoodsBean> ordersGoodsBeans = orderBean.getGoods();
                                for (int j = 0; j < ordersGoodsBeans.size(); j++) {
                                    ordersGoodsBeans.get(j).setOrderId(orderBean.getOid());//设置父级订单id

                                    // Only the first goods row of an order gets item type 1 and
                                    // the rest get 0; footers are given type 3 below.
                                    ordersGoodsBeans.get(j).setItemType(j == 0 ? 1 : 0);//设置item的类型
                                    quantity = quantity + ordersGoodsBeans.get(j).getNum();//统计一共多少件商品
                                }

                                //商品信息
                                list.addAll(ordersGoodsBeans);

                                //设置Footer的内容
                                OrdersFootBean footBean = new OrdersFootBean();
                                footBean.setOrderId(orderBean.getOid());
                                // An is_rmb value of 1 marks the order for digital yuan payment.
                                // onFooterButtonClick uses this flag to choose ECNYActivity over
                                // PaymentActivity.
                                footBean.setE_CNY(orderBean.getIs_rmb() == 1);
                                footBean.setShipping_fee(orderBean.getExpress_fee_info());
                                footBean.setGoods_count(quantity);
                                footBean.setOrder_total(orderBean.getAmount());
                                footBean.setOrder_state(orderBean.getOrder_msg());
                                // The footer's buttons come from the order's button info;
                                // onFooterButtonClick reads them by the index the adapter passes.
                                footBean.setButton_list(orderBean.getOrder_btn().getButtons());
                                footBean.setItemType(3);
                                list.add(footBean);
                            }
                        }
                        return list;
                    } else {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();
                    // The count compared with PAGE_NUM is of flattened rows, goods plus footers,
                    // not of orders. Example: two orders with three goods each give 8 rows.
                    binding.refreshLayout.setNoMoreData(list.size() < Constants.PAGE_NUM);

                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh();
                        // A refresh discards all earlier rows, so after it the list holds page 1
                        // only.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        // Rows are appended after the current end, so the adapter is told only
                        // about the inserted range; rows that replace the empty placeholder are a
                        // change of the whole list.
                        int positionStart = mList.size();
                        mList.addAll(list);
                        if (positionStart == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyItemRangeInserted(positionStart, list.size());
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        if (!isRefresh || mList.isEmpty()) page--;
                        // Both finish calls run, whichever kind of load failed.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();

                        onRequestFailed(code, msg);
                    }
                }));
    }

    private void onFooterButtonClick(int position, int btnIndex) {
        // Precondition: position must point at a footer row, since a goods row cannot be cast to
        // OrdersFootBean. btnIndex indexes that footer's button list.
        OrdersFootBean footerBean = (OrdersFootBean) mList.get(position);
        OrderButtonBean btnBean = footerBean.getButton_list().get(btnIndex);
        // The button type picks the action: 1 cancels, 2 pays, 3 confirms receipt and 4 deletes.
        // Any other type does nothing.
        switch (btnBean.getType()) {
            case 1://取消订单
                // CenterDialog shows itself as soon as it is constructed. The listener set next
                // gets cancel false only when the sure button is pressed.
                CenterDialog cancelDialog = new CenterDialog(getContext(), "确定取消该订单？");

                cancelDialog.setOnDialogListener(cancel -> {
                    if (!cancel) {
                        cancelOrder(footerBean.getOrderId());
                    }
                });
                break;
            case 2://付款
                // Both payment screens are started with REQUEST_CODE, so a RESULT_OK carrying
                // freshOrder true reloads the list in onActivityResult.
                if (footerBean.isE_CNY()) {
                    //数字人民币的支付方式
                    ECNYActivity.startUnPaidActivity(this, footerBean.getOrderId(), REQUEST_CODE);
                } else {
                    PaymentActivity.startUnPaidActivity(this, footerBean.getOrderId(), REQUEST_CODE);
                }
                break;
            case 3://确认收货
                // Receipt is confirmed only after the user agrees in the dialog; closing it any
                // other way sends nothing.
                CenterDialog confirmDialog = new CenterDialog(getContext(), "为了您的售后权益，请收到货确认无误后，再确认收货哦！");

                confirmDialog.setOnDialogListener(cancel -> {
                    // false为确定
                    if (!cancel) {
                        confirmSignOrder(footerBean.getOrderId());
                    }
                });

                break;
            case 4://删除订单
                CenterDialog deleteDialog = new CenterDialog(getContext(), "确定删除该订单？");
                deleteDialog.setOnDialogListener(cancel -> {
                    if (!cancel) {
                        deleteOrder(footerBean.getOrderId());
                    }
                });
                break;
        }
    }

    /**
     * Cancels the order on the server. On success it shows a toast and reloads the whole list
     * through initData, which shows the loading indicator again. On failure the rows are left as
     * they were.
     */
    private void cancelOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(@Nullable Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.canceled));
                        initData();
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
     * Same flow as cancelOrder, but with the delete request and the deleted message.
     */
    private void deleteOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(@Nullable Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.deleted));
                        initData();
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
     * Same flow as cancelOrder, but for confirming receipt of the order.
     */
    private void confirmSignOrder(String orderId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .confirmSignOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(@Nullable Object o) {
                        hideLoading();
                        Toaster.showToast(getString(R.string.has_sign));
                        initData();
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
