/*
 * Drives the Messages tab against the test server: seeds twenty type-1 messages for the signed-in
 * user, checks the three type rows, then opens the first type's list and pages it through network
 * failures. Seeding holds the server's lock, as every direct write to server state in these tests
 * does. ScreenTest.dropped arms a one-shot 503 for msg/record before the setup and before one load
 * more. A last refresh of the types list checks that opening the messages cleared the first row's
 * unread badge.
 */
package com.melrilio.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.mine.ScreenTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.MallState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message types with their unread counts, then the paged messages of one type. */
public class MessageFragmentTest extends ScreenTest {

    @Test
    public void typesWithUnreadCountsThenPagedMessages() {
        signIn();
        MallState.User user = server.state().userByMobile("13800138000");
        synchronized (server) {
            for (int i = 1; i <= 20; i++) server.state().message(user, 1, "系统通知" + i, "第" + i + "条通知");
        }
        MainActivity activity = openTab(2);
        View page = fragmentView(activity, MessageFragment.class);
        RecyclerView types = page.findViewById(R.id.recycler_view);
        // The first row's count of 22 is the 20 seeded plus two system messages the seed already
        // holds; the list below also ends at 22.
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        assertType(row(types, 0), "系统消息", "22", "第20条通知");
        assertEquals(View.GONE, row(types, 1).findViewById(R.id.message_type_count).getVisibility());
        assertType(row(types, 2), "活动消息", "1", "春季新品已上架。");

        row(types, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first load and a later load more fail on the network: each next load more asks for the same page again.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class, intent);
        // dropped lets the screen settle, makes the next msg/record request fail, runs setup and
        // waits for the 503 toast, so the list starts empty.
        dropped("msg/record", controller::setup);
        MessageListActivity list = controller.get();
        assertEquals("系统消息", text(list, R.id.title_tx));
        RecyclerView messages = list.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        // After the failed first load, this load more asks for page one and brings 15 messages,
        // the newest notice on top.
        refresh.autoLoadMore();
        waitFor(() -> messages.getAdapter().getItemCount() == 15);
        assertTrue(texts(row(messages, 0)).contains("第20条通知"));
        // The failed load more does not move the page on; the next one brings the remaining 7, for
        // 15 plus 7 = 22.
        dropped("msg/record", refresh::autoLoadMore);
        refresh.autoLoadMore();
        waitFor(() -> messages.getAdapter().getItemCount() == 22);

        // Read now: a pull on the types list hides the count.
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        // waitFor polls because the refresh answers asynchronously; the badge going GONE shows the
        // type now has no unread messages.
        waitFor(() -> row(types, 0).findViewById(R.id.message_type_count).getVisibility() == View.GONE);
    }

    /**
     * Checks a type row's title, unread count and latest message, each read through shown.
     */
    private static void assertType(View row, String name, String unread, String latest) {
        assertEquals(name, shown(row.findViewById(R.id.message_type_title)));
        assertEquals(unread, shown(row.findViewById(R.id.message_type_count)));
        assertEquals(latest, shown(row.findViewById(R.id.message_type_subtitle)));
    }
}
