/*
 * Runs the Mine tab from signed out to signed in: opening it first starts LoginActivity for a
 * result, and the test signs in and hands back RESULT_OK. The summary is then checked against the
 * seed user, including the masked phone and the notices, which turn every three seconds. A balance
 * changed on the server shows only after a pull to refresh, and the advert and balance taps open a
 * web page and the wallet.
 */
package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.wallet.WalletActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;

/** The Mine tab asks for login first, then shows the profile summary and refreshes on pull. */
public class MineFragmentTest extends ScreenTest {

    @Test
    public void mineTabAsksLoginThenShowsSummaryAndRefreshes() {
        MainActivity activity = openTab(3);
        // The login screen is started asynchronously, so the test waits for the started-for-result
        // intent before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        // Signing in before handing back RESULT_OK lets the fragment's next requests carry the
        // session.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        View page = fragmentView(activity, MineFragment.class);
        TextView nick = page.findViewById(R.id.mine_nick), balance = page.findViewById(R.id.mine_balance_tx);
        // An empty nick means the summary has not arrived yet.
        waitFor(() -> nick.getText().length() > 0);
        assertEquals("文明小达人", nick.getText().toString());
        // 13800138000 shows only its first three and last four digits.
        assertEquals("138 **** 8000", shown(page.findViewById(R.id.mine_phone)));
        assertEquals("V1 会员", shown(page.findViewById(R.id.mine_level_name)));
        // Each figure sits above its label, split by a newline; money shows two decimals.
        assertEquals("128.50\n余额", shown(balance));
        assertEquals("60\n聪明火种", shown(page.findViewById(R.id.mine_tinder_clever_tx)));
        assertEquals("1\n文明牌", shown(page.findViewById(R.id.mine_brand_tx)));
        View notice = page.findViewById(R.id.mine_notice);
        assertTrue(texts(notice).contains("商城上线公告"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the notices turn every 3 s
        assertTrue(texts(notice), texts(notice).contains("配送时间说明"));

        synchronized (server) {
            // Changed straight in server state, so only a new request can show it.
            server.state().userByMobile("13800138000").money = new BigDecimal("99.00");
        }
        ((SmartRefreshLayout) page).autoRefresh();
        // The refresh fetches the summary again, and the new 99.00 replaces 128.50.
        waitFor(() -> balance.getText().toString().equals("99.00\n余额"));

        page.findViewById(R.id.mine_advert).performClick(); // the seed's Mine advert opens a web page
        assertEquals(server.root + "web/about", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.H5_VALUE));
        balance.performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
