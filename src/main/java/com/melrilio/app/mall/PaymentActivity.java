/*
 * Pays for one or more unpaid orders with Alipay or WeChat Pay. init reads the order ids, and
 * getOrderPayInfo then loads the amount, the offered methods and the SDK payloads, and may start a
 * countdown. The pay button launches the chosen SDK. The Alipay result arrives through mHandler,
 * onPaymentChanged receives state codes from the base class, and onResume also reacts when the
 * user returns. Each success path starts checkPayStatus, which polls the server every 1.5 seconds
 * and leaves through onBackUnPaid once the order is reported paid, and all three callers check
 * isChecking so a second polling loop is not started while one runs.
 */
package com.melrilio.app.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.melrilio.app.R;
import com.melrilio.app.base.BasePayActivity;
import com.melrilio.app.databinding.ActivityPaymentBinding;
import com.melrilio.app.entities.PayResult;
import com.melrilio.app.entities.PayStateBean;
import com.melrilio.app.entities.UnpaidInfoBean;
import com.melrilio.app.entities.WxPayBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpResponse;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.orders.OrdersActivity;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.widget.Toaster;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PaymentActivity extends BasePayActivity {

    /**
     * This start leaves fromOrder false, so after payment the user is sent to OrdersActivity
     * instead of a result being returned.
     */
    public static void startUnPaidActivity(Context context, String orderIds) {
        Intent starter = new Intent(context, PaymentActivity.class);
        starter.putExtra("orderInfo", orderIds);
        context.startActivity(starter);
    }

    /**
     * The result-returning starts set fromOrder, so a successful payment returns RESULT_OK with
     * freshOrder to the caller under requestCode.
     */
    public static void startUnPaidActivity(Activity context, String orderIds, int requestCode) {
        Intent starter = new Intent(context, PaymentActivity.class);
        starter.putExtra("orderInfo", orderIds);
        starter.putExtra("fromOrder", true);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Works like the Activity overload, except that the result is delivered to the fragment.
     */
    public static void startUnPaidActivity(Fragment context, String orderIds, int requestCode) {
        Intent starter = new Intent(context.getContext(), PaymentActivity.class);
        starter.putExtra("orderInfo", orderIds);
        starter.putExtra("fromOrder", true);
        context.startActivityForResult(starter, requestCode);
    }

    private ActivityPaymentBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * mTimerCode is the server's intro text turned into a format string for the countdown, and
     * mUnpaidBean stays null until getOrderPayInfo succeeds.
     */
    private String mTimerCode;
    private String mOrderIds;
    private Disposable mTimerDisposable;
    private UnpaidInfoBean mUnpaidBean;

    /**
     * payStyle is 1 for Alipay, 2 for WeChat and 0 when nothing is selected. hasCallPay means an
     * SDK call has been made, isChecking means a polling loop is running, and hasStopPay means an
     * SDK reported failure or cancel.
     */
    private boolean fromOrder = false;
    private int payStyle;
    private boolean hasStopPay = false;
    private boolean hasCallPay = false;
    private boolean isChecking = false;

    @Override
    protected void init() {

        // Without order ids there is nothing to pay, so the screen closes at once and no listener
        // or request is set up.
        mOrderIds = getIntent().getStringExtra("orderInfo");
        if (TextUtils.isEmpty(mOrderIds)) {
            Toaster.showToast(getString(R.string.parse_data_error));
            finish();
            return;
        }
        fromOrder = getIntent().getBooleanExtra("fromOrder", false);
        binding.titleLayout.titleTx.setText(getString(R.string.confirm_pay));
        binding.titleLayout.backBtn.setOnClickListener(view -> finish());

        binding.payTypeGroup.setOnCheckedChangeListener((group, checkedId) -> initPayStyle(checkedId));
        binding.orderPayBtn.setOnClickListener(view -> {
            // Each tap starts a fresh attempt: the flags left by an earlier attempt are cleared,
            // and the selection is read again.
            hasCallPay = isChecking = hasStopPay = false;
            initPayStyle(binding.payTypeGroup.getCheckedRadioButtonId());
            if (payStyle <= 0) {
                Toaster.showToast("请选择支付方式");
                return;
            }
            // If the pay info has not loaded yet, mUnpaidBean is null, and the resulting exception
            // is caught here and shown as a toast.
            try {
                if (payStyle == 1) {
                    callAliPay(mUnpaidBean.getParam().getAlipaydata());
                } else if (payStyle == 2) {
                    callWxPay(mUnpaidBean.getParam().getWechatpaydata());
                }
            } catch (Exception e) {
                Toaster.showToast("支付异常,订单未支付，请退出重试！");
            }
        });

        registerPayment();
        getOrderPayInfo();
    }

    private void initPayStyle(int checkedId) {
        if (checkedId == R.id.order_ali_pay) {
            payStyle = 1;
        } else if (checkedId == R.id.order_wx_pay) {
            payStyle = 2;
        } else {
            payStyle = 0;
        }
    }

    @Override
    protected void onPaymentChanged(int stateCode) {
        // 0 为支付成功，-2 为用户取消
        if (stateCode == 0) {
            // This is guarded by isChecking because onResume may already have started polling.
            if (isChecking == false) {
                checkPayStatus();
            }
        } else {
            hideLoading();
            hasStopPay = true;
            if (stateCode == -2) {
                Toaster.showToast("您取消了支付");
            } else {
                Toaster.showToast("支付失败");
            }
        }
    }

    /**
     * Callers that set fromOrder get a result carrying freshOrder, while other entries open the
     * order list with 2 instead, and the screen closes either way.
     */
    private void onBackUnPaid() {
        if (fromOrder) {
            freshOrderList();
        } else {
            OrdersActivity.startOrderActivity(this, 2);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen after an SDK call starts polling even before any callback has
        // arrived, so the outcome is read from the server.
        if (hasCallPay && isChecking == false) {
            checkPayStatus();
        }
    }

    private void freshOrderList() {
        Intent intent = new Intent();
        intent.putExtra("freshOrder", true);
        setResult(RESULT_OK, intent);
    }

    private static final int SDK_PAY_FLAG = 1904;

    /**
     * Receives the Alipay result on the main thread, posted under SDK_PAY_FLAG by the worker
     * thread in callAliPay, and msg.obj is the map returned by payV2.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (isChecking == false)
                            checkPayStatus();
                    } else {
                        hideLoading();
                        // Setting hasStopPay lets a polling loop already started by onResume end
                        // on its next response that lacks data.
                        hasStopPay = true;
                        Toaster.showToast("支付失败," + payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void callWxPay(WxPayBean payObj) {
        showLoading();
        // The API instance uses the app id from Constants, and each request field is copied one to
        // one from the server's WeChat payload.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        PayReq request = new PayReq();
        request.appId = payObj.getAppid();
        request.partnerId = payObj.getPartnerid();
        request.prepayId = payObj.getPrepayid();
        request.nonceStr = payObj.getNoncestr();
        request.timeStamp = payObj.getTimestamp();
        request.packageValue = payObj.getPackageValue();
        request.sign = payObj.getSign();
        // The request is sent, and hasCallPay set, only if the SDK accepts the arguments.
        // Otherwise the loading indicator is hidden and the user is told.
        if (request.checkArgs()) {
            hasCallPay = true;
            api.sendReq(request);
        } else {
            hideLoading();
            Toaster.showToast("支付异常,订单未支付，请退出重试！");
        }
    }

    private void callAliPay(String info) {
        showLoading();
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands the
        // result map to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PaymentActivity.this);
            Map<String, String> result = alipay.payV2(info, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // hasCallPay is set before the thread starts, so onResume polls even if the user comes
        // back before the handler message arrives.
        hasCallPay = true;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Loads the amount, the offered methods and the SDK payloads. Alipay is checked whenever it is
     * offered, while WeChat's checked state and whether the pay button is enabled come from flags
     * in the payload.
     */
    private void getOrderPayInfo() {
        showLoading();
        addDisposable(HttpClient.getHttpService().getPayStyle(mOrderIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<UnpaidInfoBean>() {
                               @Override
                               protected void onSuccess(UnpaidInfoBean bean) {
                                   hideLoading();
                                   mUnpaidBean = bean;
                                   // The countdown runs only when looptime is positive, and the
                                   // intro's #looptime# marker becomes %s so each tick's formatted
                                   // time can be inserted.
                                   if (mUnpaidBean.getLooptime() > 0) {
                                       mTimerCode = bean.getIntro().replace("#looptime#", "%s");
                                       startTimerTask();
                                   }
                                   binding.orderPayTotal.setText(String.format("¥%s", bean.getAmount()));
                                   binding.orderAliPay.setVisibility(bean.getParam().getIs_alipay() == 1 ? View.VISIBLE : View.GONE);
                                   binding.orderAliPay.setChecked(bean.getParam().getIs_alipay() == 1);
                                   binding.orderWxPay.setVisibility(bean.getParam().getIs_wxpay() == 1 ? View.VISIBLE : View.GONE);
                                   binding.orderWxPay.setChecked(bean.getParam().isCheckWx());
                                   binding.orderPayBtn.setEnabled(bean.getParam().isEnablePay());
                               }
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   hideLoading();
                                   onRequestFailed(code, msg);
                               }
                           }
                ));
    }

    private void startTimerTask() {
        // Any running countdown is disposed first so two timers never write the same label.
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        // Emits looptime ticks, one per second, each mapped to the seconds left, so a looptime of
        // 3 shows 3, 2 and 1. An error in the stream shows a parse error and closes the screen.
        addDisposable(mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(mUnpaidBean.getLooptime())
                .map(aLong -> {
                    long value = mUnpaidBean.getLooptime() - aLong;
                    if (value >= 0) {
                        return CommonUtils.secondToTime(value);
                    }
                    throw new Exception();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(formatTime -> binding.orderPayTimer.setText(String.format(mTimerCode, formatTime)), throwable -> {
                    Toaster.showToast(getString(R.string.parse_data_error));
                    finish();
                }));
    }

    /**
     * Polls getPayState every 1.5 seconds, and the subscription ends only through its error path,
     * handled by HttpError. A response with code 0 and data always ends polling. Status 1 throws a
     * RequestException carrying code 0, so onRequestError sets RESULT_OK and leaves through
     * onBackUnPaid, while any other status throws a plain Exception. Other responses keep the loop
     * going unless hasStopPay is set.
     */
    private void checkPayStatus() {
        isChecking = true;
        showLoading();
        addDisposable(Observable
                .interval(1500, TimeUnit.MILLISECONDS)
                .flatMap((Function<Long, ObservableSource<HttpResponse<PayStateBean>>>)
                        aLong -> HttpClient.getHttpService().getPayState(mOrderIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0 && response.getData() != null) {
                        if (response.getData().getStatus() == 1) {
                            throw new RequestException(response.getCode(), response.getMsg());
                        }
                        throw new Exception();
                    } else if (hasStopPay) {
                        throw new Exception();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        // The flags are reset so a later tap or resume can start a new attempt,
                        // and only code 0 counts as paid. For fromOrder callers, onBackUnPaid then
                        // replaces this result with one carrying freshOrder.
                        hasCallPay = isChecking = false;
                        if (code == 0) {
                            setResult(RESULT_OK);
                            onBackUnPaid();
                        }
                    }
                }));
    }
}
