/*
 * Drives the address book against the in-process server state, from sign-in to delete. It opens
 * the list through its static starter, adds an address through the form and the region wheels,
 * edits it, moves the default flag, and deletes the original after a confirm dialog. Each form is
 * built from the intent the list started for a result. After the form finishes, back() feeds its
 * result code to the list by hand, which is what makes the list show the change. Assertions check
 * both the rows and the server's address list for the signed-in mobile.
 */
package com.melrilio.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.MallState;

import com.melrilio.app.R;
import com.melrilio.app.mall.ScreenSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** List, add and edit with the region picker, set default and delete addresses. */
public class AddressListActivityTest extends ScreenSteps {

    @Test
    public void manageAddresses() {
        signIn();
        // This is the list object held in the server state, not a copy. Later waits on its size
        // and on its entries' fields therefore see what the server does after each request.
        List<MallState.Address> addresses = server.state().userByMobile("13800138000").addresses;
        // A bare Activity acts as the caller, so the intent the static starter fires can be taken
        // from its shadow and used to build the real list screen.
        Activity mine = Robolectric.setupActivity(Activity.class);
        AddressListActivity.startAddressListActivity(mine);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first row showing 张三 means the server's original address has loaded into the
        // adapter.
        waitFor(() -> "张三".equals(text(row(list, 0), R.id.address_name_tx)));

        // add: each empty field is named before the address is saved
        click(activity.getWindow().getDecorView(), R.id.right_btn);
        AddressActivity add = edit(activity);
        View form = add.getWindow().getDecorView();
        assertEquals("新增收货地址", text(form, R.id.title_tx));
        // Each save with a required field still empty must raise that field's toast, in this
        // order: name, then phone, then region. Filling one field at a time moves the message on
        // to the next.
        save(add, "请输入收货人姓名");
        ((EditText) add.findViewById(R.id.ads_name_et)).setText("李四");
        save(add, "请输入11位手机号码");
        ((EditText) add.findViewById(R.id.ads_phone_et)).setText("13900139000");
        save(add, "请选择所在地区");
        click(form, R.id.ads_area_btn);
        View wheels = dialogView(add, "area_picker");
        // each wheel turned to its second entry
        for (int wheel : new int[]{R.id.province_view, R.id.city_view, R.id.area_view}) {
            RecyclerView view = wheels.findViewById(wheel);
            // Turning each wheel to position 1 picks its second entry. The wait lets the wheel lay
            // out before the next wheel is turned.
            view.scrollToPosition(1);
            waitFor(() -> view.getChildCount() > 0);
        }
        click(wheels, R.id.city_picker_sure_btn);
        // The second province, city and district resolve to these names. The same choice is stored
        // on the server as areaId 320508, which is checked below.
        assertEquals("江苏省,苏州市,姑苏区", text(form, R.id.ads_area_btn));
        ((EditText) add.findViewById(R.id.ads_details_et)).setText("人民路8号");
        click(form, R.id.right_btn);
        // The new address is appended after the existing one, so it sits at index 1 both on the
        // server and in the list.
        waitFor(() -> addresses.size() == 2);
        MallState.Address added = addresses.get(1);
        assertEquals("320508", added.areaId);
        back(activity, add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(list, 1), R.id.address_name_tx));

        // edit the new one, then make it the default
        click(row(list, 1), R.id.address_edit_btn);
        AddressActivity change = edit(activity);
        assertEquals("人民路8号", text(change.getWindow().getDecorView(), R.id.ads_details_et));
        ((EditText) change.findViewById(R.id.ads_details_et)).setText("人民路10号");
        click(change.getWindow().getDecorView(), R.id.right_btn);
        // The wait reads a field of the object taken earlier. It passes only if the server updates
        // that address in place rather than replacing it.
        waitFor(() -> "人民路10号".equals(added.address));
        back(activity, change);
        // The row shows the area names followed directly by the detail line, with no separator
        // between them.
        waitFor(() -> "江苏省,苏州市,姑苏区人民路10号".equals(text(row(list, 1), R.id.address_address_tx)));
        click(row(list, 1), R.id.address_default_btn);
        waitFor(() -> ((CheckedTextView) row(list, 1).findViewById(R.id.address_default_btn)).isChecked());
        // The default flag is exclusive: setting it on the new address clears it on the old one,
        // both on the server and in the rows.
        assertTrue(added.isDefault && !addresses.get(0).isDefault);
        assertFalse(((CheckedTextView) row(list, 0).findViewById(R.id.address_default_btn)).isChecked());

        // delete the old one after confirming
        click(row(list, 0), R.id.address_delete_btn);
        View ask = dialogView(activity, "delete");
        assertEquals("确定删除该地址？", text(ask, R.id.alert_dialog_text));
        click(ask, R.id.alert_dialog_sure_btn);
        // Both the server list and the adapter must drop to one entry. The remaining row is then
        // the added address.
        waitFor(() -> addresses.size() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(row(list, 0), R.id.address_name_tx));
    }

    /**
     * Uses peek rather than get so the pending request stays queued. back() later takes it with
     * get and pairs it with the form's result.
     */
    private static AddressActivity edit(AddressListActivity list) {
        ShadowActivity.IntentForResult next = shadowOf(list).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(AddressActivity.class, next.intent).setup().get();
    }

    /**
     * Waits until the form has finished, then takes the request the list made and delivers the
     * form's result code, with no data, to the list.
     */
    private static void back(AddressListActivity list, AddressActivity form) {
        waitFor(form::isFinishing);
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(next.intent, shadowOf(form).getResultCode(), null);
    }

    /**
     * Taps save and requires that the most recent toast is the given message, so a stale toast
     * from an earlier save would fail the check.
     */
    private static void save(AddressActivity form, String message) {
        click(form.getWindow().getDecorView(), R.id.right_btn);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
