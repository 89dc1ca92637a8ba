/*
 * Pays one unpaid order from newOrder on PaymentActivity, started as startUnPaidActivity starts
 * it, first by Alipay and then by WeChat Pay. The ActivityController is kept so the test can pause
 * and resume the screen, as returning from WeChat would. server.markPaid then sets the order paid,
 * so the screen's status check opens the orders list on its to-ship tab. wechatAnswers packs a
 * PayResp into a bundle and sends it with the SDK's MMessageActV2 to WXPayEntryActivity. It then
 * builds that activity from the intent the send started.
 */
package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;


import backend.MallState;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.orders.OrdersActivity;
import com.melrilio.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Alipay and WeChat Pay leave the order unpaid; once the server has it paid, "to ship" opens. */
public class PaymentActivityTest extends ScreenSteps {

    @Test
    public void payWithAlipayAndWechat() {
        signIn();
        String oid = newOrder("1005");
        Application app = RuntimeEnvironment.getApplication();
        Activity confirm = Robolectric.setupActivity(Activity.class);
        PaymentActivity.startUnPaidActivity(confirm, oid);
        ActivityController<PaymentActivity> controller =
                Robolectric.buildActivity(PaymentActivity.class, shadowOf(confirm).getNextStartedActivity()).setup();
        PaymentActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.order_pay_timer).startsWith("请在"));
        assertEquals("¥39.90", text(screen, R.id.order_pay_total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_wx_pay).getVisibility());
        // Alipay is the method checked when the screen opens.
        assertTrue(((RadioButton) activity.findViewById(R.id.order_ali_pay)).isChecked());

        // Alipay answers unpaid
        click(screen, R.id.order_pay_btn);
        waitFor(() -> "支付失败,".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat: nothing is sent without the WeChat app; its answer comes back through WXPayEntryActivity
        click(screen, R.id.order_wx_pay);
        click(screen, R.id.order_pay_btn);
        // errCode -2 yields the cancelled-payment toast checked next.
        wechatAnswers(app, -2);
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals(MallState.UNPAID, server.state().order(oid).status);

        // back from WeChat the screen polls the status until the server has the order paid
        click(screen, R.id.order_pay_btn);
        // pause then resume is the return from WeChat, and markPaid comes only after it, so the
        // paid status is found by the check that follows.
        controller.pause().resume();
        server.markPaid(oid);
        waitFor(activity::isFinishing);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        OrdersActivity list = Robolectric.buildActivity(OrdersActivity.class, orders).setup().get();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // The orders list opens with the 待发货 (to ship) tab selected.
        assertEquals("待发货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    /** WeChat's result as the WeChat app delivers it to the app's WXPayEntryActivity. */
    private static void wechatAnswers(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        // The send started an activity on the application; building WXPayEntryActivity from that
        // intent delivers the reply.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> true);
    }
}
