/*
 * Walks the order list through its status tabs. It creates 16 unpaid orders and opens
 * OrdersActivity on tab 1 with the first load dropped, then pages in all 16 with load-more and
 * pull-up. It cancels one order and pays one, then opens another in its details screen and cancels
 * it there, each time waiting for the list to reload to a smaller item count. Then it deletes and
 * confirms receipt of the seed orders on tabs 4 and 3. Each tab's list is in a fragment tagged "f"
 * plus the tab position, which list() waits for.
 */
package com.melrilio.app.orders;

import static com.melrilio.app.mine.ScreenTest.dropped;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.mall.PaymentActivity;
import com.melrilio.app.mall.ScreenSteps;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Orders by status tab, paged, with cancel, pay, confirm receipt and delete. */
public class OrdersActivityTest extends ScreenSteps {

    @Test
    public void actOnOrdersByTab() {
        signIn();
        List<String> unpaid = new ArrayList<>();
        // Inserting at 0 puts the newest order first, matching the top of the list, so
        // unpaid.get(0) is the last one created; goods alternate between 1005 and 1006.
        for (int i = 0; i < 16; i++) unpaid.add(0, newOrder(i % 2 == 0 ? "1005" : "1006"));
        Activity mine = Robolectric.setupActivity(Activity.class);
        // Tab 1 is 待付款, as the selected tab's text confirms below.
        OrdersActivity.startOrderActivity(mine, 1);
        // The first load fails on the network: a pull up then brings page 1.
        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class, shadowOf(mine).getNextStartedActivity());
        // While order/index requests are dropped, setup's first page load fails, so the list
        // starts empty.
        dropped("order/index", controller::setup);
        OrdersActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        // 待付款: 15 orders a page (a goods row and a footer each), the 16th comes on scrolling down,
        // also after a load more that failed
        RecyclerView list = list(activity, 1);
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        row(list, 29);
        // A second load-more also fails; pullUp then fetches page 2, whose one order adds two
        // rows: 30 + 2 = 32.
        dropped("order/index", ((SmartRefreshLayout) list.getParent())::autoLoadMore);
        pullUp((View) list.getParent());
        waitFor(() -> list.getAdapter().getItemCount() == 32);

        // cancel the newest: first tap the dialog's cancel, then confirm
        ViewGroup buttons = row(list, 1).findViewById(R.id.order_buttons);
        assertEquals("取消订单", ((TextView) buttons.getChildAt(0)).getText());
        click(buttons.getChildAt(0), View.NO_ID);
        cancelDialog();
        assertEquals(MallState.UNPAID, server.state().order(unpaid.get(0)).status);
        click(buttons.getChildAt(0), View.NO_ID);
        confirm("确定取消该订单？");
        // The cancelled order drops out with its two rows: 32 - 2 = 30.
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 30);
        assertEquals(MallState.CANCELLED, server.state().order(unpaid.get(0)).status);

        // pay the next one: paid elsewhere, the payment screen's answer reloads the list
        click(((ViewGroup) row(list, 1).findViewById(R.id.order_buttons)).getChildAt(1), View.NO_ID);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The orderInfo extra carries the order id, here the second newest.
        assertEquals(unpaid.get(1), pay.intent.getStringExtra("orderInfo"));
        server.markPaid(unpaid.get(1));
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("freshOrder", true));
        // The paid order leaves the unpaid tab: 30 - 2 = 28.
        waitFor(() -> list.getAdapter().getItemCount() == 28);

        // the next one is cancelled in its details: their answer reloads the list
        click(row(list, 0), View.NO_ID);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open.intent).setup().get();
        click(OrderDetailsActivityTest.button(details, 0), View.NO_ID);
        confirm("确定取消该订单？");
        waitFor(details::isFinishing);
        // Passes the details screen's own result code and intent back, so the list reacts to what
        // that screen actually returned.
        shadowOf(activity).receiveResult(open.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // 28 - 2 = 26 after the reload.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(MallState.CANCELLED, server.state().order(unpaid.get(2)).status);

        // 待评价: delete the finished seed order
        tabs.getTabAt(4).select();
        RecyclerView done = list(activity, 4);
        waitFor(() -> "轻便跑步鞋".equals(text(row(done, 0), R.id.order_goods_title)));
        // Row 1 is the seed order's footer, whose first button deletes it.
        click(((ViewGroup) row(done, 1).findViewById(R.id.order_buttons)).getChildAt(0), View.NO_ID);
        confirm("确定删除该订单？");
        waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()) && done.getAdapter().getItemCount() == 1);
        // Exactly one order on the server carries the deleted flag.
        assertEquals(1, server.state().orders.stream().filter(o -> o.deleted).count());

        // 待收货: confirm receipt of the seed order on its way
        tabs.getTabAt(3).select();
        RecyclerView receiving = list(activity, 3);
        click(((ViewGroup) row(receiving, 1).findViewById(R.id.order_buttons)).getChildAt(0), View.NO_ID);
        confirm("为了您的售后权益，请收到货确认无误后，再确认收货哦！");
        waitFor(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()) && receiving.getAdapter().getItemCount() == 1);
        // The shipped seed order, orders.get(0), becomes DONE.
        assertEquals(MallState.DONE, server.state().orders.get(0).status);
    }

    private static RecyclerView list(OrdersActivity activity, int tab) {
        // The tab's fragment and its view may not exist yet when the tab is selected, so both are
        // awaited before requireView is called.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + tab) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.recycler_view);
    }
}
