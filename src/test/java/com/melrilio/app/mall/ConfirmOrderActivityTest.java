/*
 * Opens the order confirmation screen two ways and builds ConfirmOrderActivity from the intent
 * each starter launched. confirmOrderCart and confirmOrderBuyNow are called on a plain Activity.
 * The cart path runs first with the user's address removed, then with an empty Address, and
 * submitting must be refused both times. The Buy path restores the address, picks shipping and a
 * remark, and checks the stored order and the payment screen that follows. The order list size
 * taken at the start shows whether anything was stored.
 */
package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.melrilio.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Confirm an order from the cart (no address yet) and from Buy with shipping and remark. */
public class ConfirmOrderActivityTest extends ScreenSteps {

    @Test
    public void confirmFromCartThenBuyNow() {
        signIn();
        MallState.User user = server.state().userByMobile("13800138000");
        // remove(0) returns the first address so it can be added back for the Buy step.
        MallState.Address home = user.addresses.remove(0);
        List<MallState.Order> orders = server.state().orders;
        int before = orders.size();

        // the cup x2 and the lamp that is off sale, with no address
        Activity cart = Robolectric.setupActivity(Activity.class);
        ConfirmOrderActivity.confirmOrderCart(cart, "4201,4202");
        ConfirmOrderActivity activity = start(shadowOf(cart).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("不锈钢保温杯 500ml", text(row(list, 1), R.id.order_goods_title));
        assertEquals("复古台灯", text(row(list, 4), R.id.order_goods_title));
        // 79.80 is two cups at 39.90; the off-sale lamp adds nothing.
        assertEquals("79.80", text(list.getRootView(), R.id.confirm_order_total));
        click(list.getRootView(), R.id.submit_order_btn);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The refused submit stores no order.
        assertEquals(before, orders.size());
        // an empty address from the server is no address either
        user.addresses.add(new MallState.Address());
        ConfirmOrderActivity.confirmOrderCart(cart, "4201,4202");
        activity = start(shadowOf(cart).getNextStartedActivity());
        row(activity.findViewById(R.id.recycler_view), 4);
        // Counting toasts proves a new one was shown, since the latest text alone would still
        // match the earlier identical message.
        int toasts = ShadowToast.shownToastCount();
        click(activity.getWindow().getDecorView(), R.id.submit_order_btn);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Cleared so the Buy step sees only the restored home address.
        user.addresses.clear();

        // Buy now: two white L T-shirts, SF express, a remark
        user.addresses.add(home);
        // Goods 1003, count 2, sku 5012.
        ConfirmOrderActivity.confirmOrderBuyNow(cart, "1003", 2, "5012");
        activity = start(shadowOf(cart).getNextStartedActivity());
        View screen = activity.getWindow().getDecorView();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        assertEquals("张三", text(row(rows, 0), R.id.order_address_name));
        assertEquals("138.00", text(screen, R.id.confirm_order_total));
        chooseShipping(activity, row(rows, 2), 1);
        assertEquals("顺丰速运¥12.00", text(row(rows, 2), R.id.order_ship_btn));
        // 138.00 for the two shirts plus 12.00 shipping gives 150.00.
        assertEquals("150.00", text(screen, R.id.confirm_order_total));
        ((EditText) row(rows, 2).findViewById(R.id.order_remark_et)).setText("放门口");
        click(screen, R.id.submit_order_btn);
        // activity is reassigned above, so the lambda needs this copy that is never reassigned.
        ConfirmOrderActivity submitted = activity; // the order is stored before its answer starts the payment
        waitFor(() -> orders.size() == before + 1 && shadowOf(submitted).peekNextStartedActivity() != null);
        MallState.Order order = orders.get(before);
        assertEquals("150.00", MallState.money(order.amount));
        assertEquals("2", order.expressId);
        assertEquals("放门口", order.remark);
        assertEquals(2, order.items.get(0).num);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the new order's id as orderInfo.
        assertEquals(order.id, pay.getStringExtra("orderInfo"));
    }

    private static ConfirmOrderActivity start(Intent intent) {
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }
}
