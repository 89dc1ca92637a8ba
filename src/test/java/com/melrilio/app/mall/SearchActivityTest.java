package com.melrilio.app.mall;

import static com.melrilio.app.home.HomeFragmentTest.loadAll;
import static com.melrilio.app.mine.ScreenTest.dropped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A search from the home box, the four sort tabs and load more. */
public class SearchActivityTest extends AppTest {

    @Test
    public void searchSortsAndPages() {
        MallFragmentTest.addGoods("3", 12);
        MainActivity home = openTab(0);
        ((EditText) home.findViewById(R.id.home_search_view)).setText("  ");
        home.findViewById(R.id.home_search_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The empty query lists all 20 goods on sale: 15, then 5 more, then no more; a failed
        // first load or load more leaves its page for the next one.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent);
        // The first load is dropped, so the grid starts empty.
        dropped("mall/search", controller::setup);
        SearchActivity a = controller.get();
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // This load more brings the page the failed first load missed: 15 tiles.
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
        // Page 2 is dropped. loadAll then has to ask for it again to reach 20.
        dropped("mall/search", refresh::autoLoadMore);
        loadAll(refresh, grid, 20);

        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        // title is null until the tile is laid out, so this polls rather than asserts.
        waitFor(() -> "不锈钢保温杯 500ml".equals(title(grid, 3)));
        // 销量, 价格, then a re-tap of 价格 flips the order; the second round checks that it still
        // does after coming back to 价格 from 销量.
        for (int round = 0; round < 2; round++) {
            tabs.getTabAt(2).view.performClick();
            waitFor(() -> "纯棉圆领T恤".equals(title(grid, 0)));
            tabs.getTabAt(3).view.performClick();
            waitFor(() -> "竹纤维毛巾三条装".equals(title(grid, 0)));
            tabs.getTabAt(3).view.performClick();
            waitFor(() -> "样品0".equals(title(grid, 0)));
        }
        // After the last price re-tap, the price tab's sort mark is still checked.
        assertTrue(((CheckedTextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_sort)).isChecked());

        // A new query searches; an empty one does not.
        EditText box = a.findViewById(R.id.mall_search_view);
        box.setText("耳机");
        a.findViewById(R.id.mall_search_btn).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        box.setText(" ");
        a.findViewById(R.id.mall_search_btn).performClick();
        // A blank query starts no request, so there is nothing to wait for. One second passes,
        // then the earlier result must still stand.
        long settled = System.nanoTime() + 1_000_000_000L;
        waitFor(() -> System.nanoTime() > settled);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("无线蓝牙耳机", title(grid, 0));
    }

    /** The title shown on the grid's tile at position, or null while it is not laid out. */
    static String title(RecyclerView grid, int position) {
        // Null for positions not laid out, such as those scrolled off screen.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.mall_product_title)).getText().toString();
    }
}
