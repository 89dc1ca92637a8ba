/*
 * Tests the civilization-card and tinder screens against the seed user's balances on the test
 * server. The before step signs in and keeps that user's server record, so the tests read balances
 * directly after each exchange. One card exchange has enough points and one does not, then the
 * records screen is paged after a dropped first load. The tinder test checks its rows and exchange
 * buttons, then pages its records through two dropped requests.
 */
package com.melrilio.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.MallState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Civilization cards (items, rules, exchange, records) and tinder points (list, exchange button, records). */
public class CivilizationActivityTest extends ScreenTest {
    /**
     * The seed user's record in server state, read after exchanges to see what the server charged
     * and granted.
     */
    private MallState.User user;

    @Before
    public void signInSeedUser() {
        signIn();
        user = server.state().userByMobile("13800138000");
    }

    @Test
    public void exchangeCardsThenRecords() {
        CivilizationActivity activity = Robolectric.buildActivity(CivilizationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four rows: cards first, the exchange rule text last.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts(row(list, 0)).contains("文明牌·诚信\n需要20聪明火种"));
        assertTrue(texts(row(list, 2)).contains("文明牌·敬业"));
        assertEquals("使用聪明火种兑换文明牌，兑换后不可退回。", shown(row(list, 3)));

        row(list, 0).findViewById(R.id.civilization_exchange).performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 20-point card takes clever from 60 to 40 and cardNum from 1 to 2.
        assertEquals(40, user.clever);
        assertEquals(2, user.cardNum);
        // 40 points are not enough for the 50-point card: the server's message is shown.
        row(list, 2).findViewById(R.id.civilization_exchange).performClick();
        waitFor(() -> "聪明火种不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused exchange leaves the balance at 40.
        assertEquals(40, user.clever);

        activity.findViewById(R.id.right_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first load fails on the network: load more then asks for page 1.
        ActivityController<CivilizationRecordsActivity> controller = Robolectric.buildActivity(CivilizationRecordsActivity.class, intent);
        // Setup runs with card/record dropped, so the records list starts empty after a 503 toast.
        dropped("card/record", controller::setup);
        RecyclerView recordList = controller.get().findViewById(R.id.recycler_view);
        ((SmartRefreshLayout) controller.get().findViewById(R.id.refresh_layout)).autoLoadMore();
        // Two records: the exchange just made and a +1 entry.
        waitFor(() -> recordList.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(recordList, 0)).contains("兑换文明牌·诚信"));
        assertTrue(texts(row(recordList, 1)).contains("+1"));
    }

    @Test
    public void tinderListExchangeButtonAndPagedRecords() {
        TinderActivity activity = Robolectric.buildActivity(TinderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three tinder kinds; the first shows the 60 clever points the card screen spends.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(list, 0)).contains("聪明火种\n60"));
        assertTrue(texts(row(list, 1)).contains("智慧火种\n30"));
        // INVISIBLE rather than GONE: the second row hides its exchange button but keeps its
        // space.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.tinder_exchange).getVisibility());
        row(list, 0).findViewById(R.id.tinder_exchange).performClick();
        // The first kind's exchange opens the card screen.
        assertEquals(CivilizationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.right_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first load and a later load more fail on the network: the placeholder gives way to
        // page 1, and the failed page 2 is asked for again.
        ActivityController<TinderRecordsActivity> controller = Robolectric.buildActivity(TinderRecordsActivity.class, intent);
        dropped("fire/record", controller::setup);
        RecyclerView recordList = controller.get().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // Page one, 15 records, arrives on the load more after the failed setup.
        waitFor(() -> recordList.getAdapter().getItemCount() == 15);
        assertTrue(texts(row(recordList, 0)).contains("兑换文明牌"));
        // The dropped load more leaves page two still to fetch; the next one brings the last 5,
        // for 20.
        dropped("fire/record", refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitFor(() -> recordList.getAdapter().getItemCount() == 20);
    }
}
