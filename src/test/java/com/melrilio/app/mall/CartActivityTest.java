/*
 * Runs one cart through selection, counts, a spec change, deletes, settling and clearing invalid
 * goods in a single test. It uses the ScreenSteps helpers and checks the signed-in user's
 * MallState cart after each step, so both screen and server must agree. A tea row is put at the
 * front of the server cart before the screen opens. The list then holds four rows: tea, cup, the
 * invalid header and the off-sale lamp. Because the server answers asynchronously, most steps wait
 * for the screen text and the server row together.
 */
package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.melrilio.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The cart's selection, counts, spec change, delete, settling and clearing invalid goods. */
public class CartActivityTest extends ScreenSteps {

    @Test
    public void editCartAndSettle() {
        signIn();
        MallState.User user = server.state().userByMobile("13800138000");
        // Arguments here are row id 4200 (found later with cartRow), goods 1002, sku 5001 and
        // count 1.
        MallState.CartRow tea = new MallState.CartRow("4200", "1002", "5001", 1);
        user.cart.add(0, tea);

        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // rows: tea 250g, cup x2, invalid header, the lamp that is off sale
        View cupRow = row(list, 1), teaRow = row(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());

        click(screen, R.id.cart_settle_btn);
        // Nothing is selected yet, so settling only toasts.
        assertEquals("请选择要购买的商品！", ShadowToast.getTextOfLatestToast());

        click(cupRow, R.id.cart_product_add_btn);
        // The cup goes from 2 to 3 on screen and on the server.
        waitFor(() -> "3".equals(text(cupRow, R.id.cart_product_count_tx)) && user.cartRow("4201").num == 3);
        click(cupRow, R.id.cart_product_cut_btn);
        waitFor(() -> "2".equals(text(cupRow, R.id.cart_product_count_tx)));
        click(cupRow, R.id.cart_product_cut_btn);
        waitFor(() -> "1".equals(text(cupRow, R.id.cart_product_count_tx)));
        // Traced 3, 2, 1: at count 1 the cut button changes nothing, and the server keeps 1.
        click(cupRow, R.id.cart_product_cut_btn);
        assertEquals(1, user.cartRow("4201").num);

        click(cupRow, R.id.cart_product_select_btn);
        assertEquals("39.90", text(screen, R.id.cart_total_tx));
        click(teaRow, R.id.cart_product_select_btn);
        // The cup alone is 39.90, and adding the tea gives 127.90, so the tea row contributes
        // 88.00.
        assertEquals("127.90", text(screen, R.id.cart_total_tx));

        // change the tea to 500g through the spec popup
        click(teaRow, R.id.cart_product_info);
        View popup = popup(activity);
        ViewGroup flow = row(popup.findViewById(R.id.goods_specs_list), 0).findViewById(R.id.goods_specs_flow);
        // The second value tag in the first spec group is the 500g option.
        click(flow.getChildAt(1), View.NO_ID);
        click(popup, R.id.goods_specs_sure_btn);
        // Both the server row's sku and the redrawn first row must show the change.
        waitFor(() -> "5002".equals(tea.skuId) && "500g".equals(text(row(list, 0), R.id.cart_product_info)));
        assertEquals("规格已修改", ShadowToast.getTextOfLatestToast());

        // edit mode: delete the tea, then clear the invalid lamp
        click(screen, R.id.cart_edit_btn);
        assertEquals("完成", text(screen, R.id.cart_edit_btn));
        click(row(list, 0), R.id.cart_product_select_btn);
        click(screen, R.id.cart_delete_btn);
        confirm("确定删除这1种商品？");
        // Three rows are left: cup, invalid header and lamp.
        waitFor(() -> user.cartRow("4200") == null && list.getAdapter().getItemCount() == 3);

        // select all counts and settles the cup only, not the lamp that is off sale
        click(screen, R.id.cart_edit_btn);
        CheckBox all = activity.findViewById(R.id.cart_select_cb);
        // The box is set pressed before the click, as a real touch would leave it.
        all.setPressed(true);
        click(all, View.NO_ID);
        assertEquals("39.90", text(screen, R.id.cart_total_tx));
        click(screen, R.id.cart_settle_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the cup's row id 4201 is passed on as cartId.
        assertEquals("4201", next.getStringExtra("cartId"));

        // After the delete, row 1 is the invalid header that holds the clear button.
        click(row(list, 1), R.id.cart_clean_invalid_btn);
        confirm("确定清空失效商品？");
        waitFor(() -> user.cart.size() == 1 && list.getAdapter().getItemCount() == 1);

        // the cup deleted too, the empty cart's 去逛逛 closes it
        click(screen, R.id.cart_edit_btn);
        click(row(list, 0), R.id.cart_product_select_btn);
        click(screen, R.id.cart_delete_btn);
        confirm("确定删除这1种商品？");
        waitFor(() -> user.cart.isEmpty() && list.getAdapter().getItemViewType(0) == 2);
        click(row(list, 0), R.id.cart_shopping_btn);
        assertTrue(activity.isFinishing());
    }
}
