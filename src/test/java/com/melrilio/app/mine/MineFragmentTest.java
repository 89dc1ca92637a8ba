package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.wallet.WalletActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.Duration;

/** J22: the Mine tab asks for login first, then shows the profile summary and refreshes on pull. */
public class MineFragmentTest extends ScreenTest {

    @Test
    public void mineTabAsksLoginThenShowsSummaryAndRefreshes() {
        MMKV.defaultMMKV().encode("serviceKey", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(3).select();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signIn();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        TextView nick = page.findViewById(R.id.mine_nick), balance = page.findViewById(R.id.mine_balance_tx);
        waitFor(() -> nick.getText().length() > 0);
        assertEquals("文明小达人", nick.getText().toString());
        assertEquals("138 **** 8000", ((TextView) page.findViewById(R.id.mine_phone)).getText().toString());
        assertEquals("V1 会员", ((TextView) page.findViewById(R.id.mine_level_name)).getText().toString());
        assertEquals("128.50\n余额", balance.getText().toString());
        assertEquals("60\n聪明火种", ((TextView) page.findViewById(R.id.mine_tinder_clever_tx)).getText().toString());
        assertEquals("1\n文明牌", ((TextView) page.findViewById(R.id.mine_brand_tx)).getText().toString());
        View notice = page.findViewById(R.id.mine_notice);
        assertTrue(texts(notice).contains("商城上线公告"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the notices turn every 3 s
        assertTrue(texts(notice), texts(notice).contains("配送时间说明"));

        synchronized (server) {
            server.state().userByMobile("13800138000").money = new BigDecimal("99.00");
        }
        ((SmartRefreshLayout) page).autoRefresh();
        waitFor(() -> balance.getText().toString().equals("99.00\n余额"));

        balance.performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
