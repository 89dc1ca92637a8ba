/*
 * Activity base that, once registerPayment is called, listens on LocalBroadcastManager for a
 * payment-changed action and passes the intent's int extra "wx_info" to onPaymentChanged. The
 * receiver is unregistered in onDestroy only if registerPayment created it.
 */
package com.melrilio.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

public abstract class BasePayActivity extends BaseActivity {

    private PaymentReceiver mReceive;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceive != null) {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(mReceive);
        }
    }

    protected void registerPayment() {
        mReceive = new PaymentReceiver(this);
        IntentFilter filter = new IntentFilter("com.yesjee.PAYMENT_CHANGED");
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(mReceive, filter);
    }

    protected abstract void onPaymentChanged(int code);

    private static class PaymentReceiver extends BroadcastReceiver {

        /**
         * Held weakly so the registered receiver does not keep the activity alive.
         */
        private final WeakReference<BasePayActivity> activity;

        PaymentReceiver(BasePayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra yields -111, which is passed on as the code.
                int code = intent.getIntExtra("wx_info", -111);
                activity.get().onPaymentChanged(code);
            }
        }
    }

}
