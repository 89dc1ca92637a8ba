/*
 * Drives the wallet screens under Robolectric against the test server's MallState. Each test signs
 * in, opens WalletActivity and waits for the 128.50 balance. A child screen is taken from the
 * intent the wallet started, built from that intent, and worked through its views. Its result code
 * is then handed back with receiveResult so the wallet's refresh can be checked. Assertions read
 * both the views and the server's user object.
 */
package com.melrilio.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.mine.ScreenTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.MallState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The wallet's balance and accounts, adding an account, withdrawing, the paged records. */
public class WalletActivityTest extends ScreenTest {
    private MallState.User user;
    private WalletActivity wallet;

    @Before
    public void openWallet() {
        signIn();
        // Kept as a reference to the server's user. The later checks on accounts, money and
        // records read it after the screens have sent their requests.
        user = server.state().userByMobile("13800138000");
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // 128.50 is the starting balance that withdrawAll later takes out in full.
        waitFor(() -> "128.50".equals(text(wallet, R.id.wallet_total_tx)));
    }

    /** The accounts sheet, then a new account (bank picker, phone, name) appears in it. */
    @Test
    public void accountsSheetAndAddAccount() {
        wallet.findViewById(R.id.wallet_amount_btn).performClick();
        View sheet = dialogView(wallet, "accounts");
        waitFor(() -> texts(sheet).contains("138 **** 8000"));
        assertTrue(texts(sheet).contains("中国工商银行"));
        sheet.findViewById(R.id.bank_account_add_btn).performClick();
        // Robolectric only records the launch. The form is built from the captured intent, and the
        // same intent is used below to route the result back.
        ShadowActivity.IntentForResult add = shadowOf(wallet).getNextStartedActivityForResult();
        AddAccountActivity form = Robolectric.buildActivity(AddAccountActivity.class, add.intent).setup().get();
        // The form opens on the first bank. Row 1 of the banks dialog picks the second, which
        // replaces it in the field.
        waitFor(() -> "中国工商银行".equals(text(form, R.id.account_organize)));
        form.findViewById(R.id.account_organize).performClick();
        row(dialogView(form, "banks").findViewById(R.id.recycler_view), 1).performClick();
        assertEquals("中国农业银行", text(form, R.id.account_organize));

        ((EditText) form.findViewById(R.id.account_phone_et)).setText("1390000111");
        form.findViewById(R.id.account_confirm_btn).performClick();
        assertEquals(form.getString(R.string.bank_phone_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.account_phone_et)).setText("13900001111");
        form.findViewById(R.id.account_confirm_btn).performClick();
        assertEquals(form.getString(R.string.input_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.account_name_et)).setText("李四");
        form.findViewById(R.id.account_confirm_btn).performClick();
        waitFor(form::isFinishing);
        // The seeded account plus the new one at index 1.
        assertEquals(2, user.accounts.size());
        assertEquals("中国农业银行", user.accounts.get(1).bankName);

        // The result has to be delivered by hand. The masked number shows the first three and last
        // four digits: 13900001111 becomes 139 **** 1111.
        shadowOf(wallet).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        waitFor(() -> wallet.getSupportFragmentManager().findFragmentByTag("accounts") != null
                && texts(dialogView(wallet, "accounts")).contains("139 **** 1111"));
    }

    /** Account from the sheet, amount checks, all, the fee dialog, confirm → balance lowered, record written. */
    @Test
    public void withdrawAll() {
        wallet.findViewById(R.id.wallet_withdrawal_btn).performClick();
        ShadowActivity.IntentForResult start = shadowOf(wallet).getNextStartedActivityForResult();
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class, start.intent).setup().get();
        View withdraw = activity.findViewById(R.id.withdrawal_btn);
        withdraw.performClick();
        // With no account chosen, the account toast comes before any amount check.
        assertEquals(activity.getString(R.string.select_bank_account), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.withdrawal_bank_tx).performClick();
        row(dialogView(activity, "accounts").findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("中国工商银行", text(activity, R.id.withdrawal_bank_tx));

        withdraw.performClick();
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        EditText total = activity.findViewById(R.id.withdrawal_total_et);
        total.setText("200");
        withdraw.performClick();
        // 200 is above the 128.50 balance.
        assertEquals("超出当前最大可提现金额", ShadowToast.getTextOfLatestToast());
        // Typing over a selection replaces it.
        total.getText().replace(1, 3, "5");
        // In "200", characters 1 and 2 are replaced by "5", which leaves "25".
        assertEquals("25", total.getText().toString());
        // The all button fills in the whole balance over the 25.
        activity.findViewById(R.id.withdrawal_all_btn).performClick();
        withdraw.performClick();
        View dialog = dialogView(activity, "remark");
        // 0.6% of 128.50 is 0.771, shown to two places.
        assertEquals("0.77元", ((TextView) dialog.findViewById(R.id.withdrawal_fee)).getText().toString());
        // The dialog shows the full amount, not the amount less the fee. The server likewise
        // subtracts 128.50, which leaves 0.00.
        assertEquals("128.50", ((TextView) dialog.findViewById(R.id.withdrawal_total_tx)).getText().toString());
        dialog.findViewById(R.id.withdrawal_confirm_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals("0.00", MallState.money(user.money));
        assertEquals("-128.50", user.moneyRecords.get(0).value);

        shadowOf(wallet).receiveResult(start.intent, shadowOf(activity).getResultCode(), null);
        waitFor(() -> "0.00".equals(text(wallet, R.id.wallet_total_tx)));
    }

    /** The records open from the title bar and page on load more. */
    @Test
    public void transactionRecordsPage() {
        synchronized (server) {
            // The 20 records are added while holding the server's monitor. The last one added,
            // "+19.00", is expected on the first page, so it is listed first.
            for (int i = 0; i < 20; i++) server.state().record(user.moneyRecords, "活动奖励", "+" + i + ".00", "");
        }
        wallet.findViewById(R.id.right_btn).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // 15 is the page size the backend uses when no limit is sent.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(texts(list).contains("+19.00"));
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        // A load more that fails on the network is asked for again by the next one.
        dropped("money/record", refresh::autoLoadMore);
        refresh.autoLoadMore();
        // 15 on the first page plus 7 on the second: the 20 added and 2 already there.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
    }
}
