/*
 * Checks that picking another address from the confirm screen replaces the shipping address and
 * reprices the order. The test adds a second address to the signed-in user's server record, opens
 * the buy-now confirm screen, and chooses the second shipping option, which gives a total of
 * 51.90. It then visits the address list twice. A cancelled result leaves the first address in
 * place. A picked row comes back as the result, and the confirm screen reloads to the new name and
 * a total of 39.90. Finally the order is submitted, and the server's newest order must carry the
 * new recipient and the remark the screen shows.
 */
package com.melrilio.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.melrilio.app.R;
import com.melrilio.app.mall.ConfirmOrderActivity;
import com.melrilio.app.mall.ScreenSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The confirm screen's address row picks another address, which comes back and reloads the order. */
public class ChooseAddressTest extends ScreenSteps {

    @Test
    public void chooseAddressForOrder() {
        signIn();
        // The address gets only a province id and name. That is why its row later reads 江苏省人民路8号,
        // without city or district names.
        MallState.Address office = new MallState.Address();
        office.id = "4002";
        office.realname = "李四";
        office.mobile = "13900139000";
        office.provinceId = "32";
        office.areaNames = "江苏省";
        office.address = "人民路8号";
        server.state().userByMobile("13800138000").addresses.add(office);
        Activity details = Robolectric.setupActivity(Activity.class);
        ConfirmOrderActivity.confirmOrderBuyNow(details, "1005", 1, "0");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        View screen = confirm.getWindow().getDecorView();
        RecyclerView rows = confirm.findViewById(R.id.recycler_view);
        assertEquals("张三", text(row(rows, 0), R.id.order_address_name));
        chooseShipping(confirm, row(rows, 2), 1);
        assertEquals("51.90", text(screen, R.id.confirm_order_total));
        ((EditText) row(rows, 2).findViewById(R.id.order_remark_et)).setText("放门口");

        // leaving the list without a choice keeps the address
        click(row(rows, 0), View.NO_ID);
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        // A cancelled result with no data must leave the current address unchanged.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("张三", text(row(rows, 0), R.id.order_address_name));

        click(row(rows, 0), View.NO_ID);
        pick = shadowOf(confirm).getNextStartedActivityForResult();
        // The row starts the list with isSelect set to true. In that mode, tapping a row finishes
        // the list with that address as its result instead of opening the edit form.
        assertTrue(pick.intent.getBooleanExtra("isSelect", false));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        click(row(addresses, 1), View.NO_ID);
        assertTrue(list.isFinishing());
        // Both the result code and the result intent are forwarded, because the chosen address
        // travels in the intent.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The same shipping option now totals 39.90 rather than 51.90, so the reload reprices the
        // order for the new address.
        waitFor(() -> "李四".equals(text(row(rows, 0), R.id.order_address_name)) && "39.90".equals(text(screen, R.id.confirm_order_total)));
        assertEquals("江苏省人民路8号", text(row(rows, 0), R.id.order_address));
        // the reloaded footer shows the remark the order is built with
        String remark = text(row(rows, 2), R.id.order_remark_et);

        click(screen, R.id.submit_order_btn);
        // Waiting for a third order and reading index 2 both rely on the submitted order being
        // appended after the two the server already holds.
        waitFor(() -> server.state().orders.size() == 3);
        assertEquals("李四", server.state().orders.get(2).realname);
        assertEquals(remark, server.state().orders.get(2).remark);
    }
}
