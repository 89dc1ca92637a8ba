/*
 * Checks the order details screen on orders in three states. It builds an unpaid order of two
 * goods through the real HTTP service from the cart. It also creates a one-item unpaid order and
 * uses the seed order that is already shipped. Each screen is opened the way the app opens it,
 * through startOrderDetailsActivity from a plain host activity. Footer buttons are fetched by
 * index once the loaded order makes them visible. Each action goes through a confirm or cancel
 * dialog and is checked against the server's MallState.
 */
package com.melrilio.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.melrilio.app.R;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.mall.PaymentActivity;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.mall.ScreenSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** An order's details, copying its number, opening a product, and the order's actions. */
public class OrderDetailsActivityTest extends ScreenSteps {

    @Test
    public void showAndActOnOrders() {
        signIn();
        MallState.User user = server.state().userByMobile("13800138000");
        // Adds cart row 4203, so the order built from rows 4201 and 4203 holds two goods.
        user.cart.add(new MallState.CartRow("4203", "1006", "0", 1));
        // blockingFirst waits for the response on this thread; getOid is the new order's id, used
        // to open it and to look it up on the server.
        String two = HttpClient.getHttpService().buildCartOrder("cart", "4001", "4201,4203").blockingFirst().getData().getOid();
        MallState.Order order = server.state().order(two);

        // an unpaid order of two goods: its details, copy, a product, then pay
        OrderDetailsActivity activity = open(two);
        View screen = activity.getWindow().getDecorView();
        RecyclerView goods = activity.findViewById(R.id.recycler_view);
        // Row 1 is the second good; row 0, opened below, is goods 1005.
        assertEquals("竹纤维毛巾三条装", text(row(goods, 1), R.id.order_goods_title));
        assertEquals("待付款", text(screen, R.id.title_tx));
        assertEquals("张三", text(screen, R.id.order_address_name));
        assertEquals("广东省,深圳市,南山区科技园科苑路1号", text(screen, R.id.order_address));
        // Goods 109.70 plus shipping 0.00 gives the 109.70 to pay, which is shown without the ¥
        // sign.
        assertEquals("¥109.70", text(screen, R.id.order_goods_total));
        assertEquals("¥0.00", text(screen, R.id.order_ship_total));
        assertEquals("109.70", text(screen, R.id.order_need_pay));
        click(screen, R.id.order_info_code_copy);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the order's sn, not the id the screen was opened with.
        assertEquals(order.sn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(row(goods, 0), View.NO_ID);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1005", product.getStringExtra("goodsId"));
        // 取消订单, then thought better of it; 去付款 instead
        click(button(activity, 0), View.NO_ID);
        cancelDialog();
        click(button(activity, 1), View.NO_ID);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        // Marks the order paid on the server before sending RESULT_OK with freshOrder, so the
        // reload this answer triggers reads the paid state.
        server.markPaid(two);
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("freshOrder", true));
        waitFor(() -> "待发货".equals(text(screen, R.id.title_tx)));
        // a paid order has no actions: the unpaid order's buttons are hidden
        ViewGroup buttons = activity.findViewById(R.id.order_buttons_layout);
        // The buttons stay in the layout but are set to GONE rather than removed.
        assertEquals(View.GONE, buttons.getChildAt(0).getVisibility());
        assertEquals(View.GONE, buttons.getChildAt(1).getVisibility());

        // another unpaid order is cancelled
        String one = newOrder("1005");
        activity = open(one);
        click(button(activity, 0), View.NO_ID);
        confirm("确定取消该订单？");
        // A confirmed cancel closes the details screen.
        waitFor(activity::isFinishing);
        assertEquals(MallState.CANCELLED, server.state().order(one).status);

        // the seed order on its way: confirm receipt, then delete it
        String shipped = server.state().orders.get(0).id;
        OrderDetailsActivity received = open(shipped);
        click(button(received, 0), View.NO_ID);
        confirm("为了您的售后权益，请收到货确认无误后，再确认收货哦！");
        waitFor(() -> "已完成".equals(text(received.getWindow().getDecorView(), R.id.title_tx)));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        // After receipt is confirmed, index 0 holds a different action: the delete button.
        click(button(received, 0), View.NO_ID);
        confirm("确定删除该订单？");
        waitFor(received::isFinishing);
        assertTrue(server.state().order(shipped).deleted);
        // RESULT_OK is the answer that OrdersActivityTest hands back to the list so it reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(received).getResultCode());
    }

    /**
     * Starts the screen through its static helper from a bare Activity so the intent carries the
     * extras the app itself sets, then builds the details activity from that captured intent.
     */
    private static OrderDetailsActivity open(String orderId) {
        Activity orders = Robolectric.setupActivity(Activity.class);
        OrderDetailsActivity.startOrderDetailsActivity(orders, orderId);
        return Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    /** The order's footer button at index, once the order has loaded. */
    static View button(OrderDetailsActivity activity, int index) {
        // Waits until the child at index exists and is VISIBLE, because the buttons appear only
        // after the order loads; the index counts every child, hidden ones included.
        ViewGroup buttons = activity.findViewById(R.id.order_buttons_layout);
        waitFor(() -> buttons.getChildCount() > index && buttons.getChildAt(index).getVisibility() == View.VISIBLE);
        return buttons.getChildAt(index);
    }
}
