package com.melrilio.app.mall;

import static com.melrilio.app.home.HomeFragmentTest.loadAll;
import static com.melrilio.app.mine.ScreenTest.dropped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.home.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;

import backend.MallState;

/** The mall tab by category, its paged grid, advert and recommended strip. */
public class MallFragmentTest extends AppTest {

    @Test
    public void categoriesPageTheGrid() {
        signIn();
        // With the two goods already in the category, these 14 make the 16 that the grid checks
        // below.
        addGoods("3", 14);
        MainActivity a = openTab(0);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        TabLayout cates = a.findViewById(R.id.mall_tab_layout);
        RecyclerView grid = a.findViewById(R.id.mall_recycler_view);
        // Four categories, and two goods in the first one.
        waitFor(() -> cates.getTabCount() == 4 && grid.getAdapter().getItemCount() == 2);
        assertEquals("食品生鲜", cates.getTabAt(0).getText());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.mall_recommend_view)).getAdapter().getItemCount());
        View badge = a.findViewById(R.id.mall_cart_count);
        // The badge starts at 2, the user's two cart rows.
        assertEquals("2", shown(badge));
        // Twelve rows in the cart, and a count to sync (as after a failed one): the next visit
        // widens the badge to its two digits.
        int narrow = badge.getWidth();
        // The server's state is changed under its lock, since the server reads it on its own
        // thread.
        synchronized (server) {
            // Ten rows, ids 430 to 439, goods 1005, no spec, count 1. With the existing two that
            // is 12.
            for (int i = 0; i < 10; i++) server.state().userByMobile("13800138000").cart.add(new MallState.CartRow("43" + i, "1005", "0", 1));
        }
        // Without the flag, the return to the tab would keep the old count.
        LzYcApp.getInstance().setSyncNumber(true);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        waitFor(() -> "12".equals(shown(badge)));
        // Idles the looper so the badge is measured again for its new text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(badge.getWidth() > narrow);

        // 家居日用 holds 16 goods on sale: a page of 15, then one more (a failed load more leaves it
        // for the next) and no further pages.
        cates.getTabAt(2).view.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
        // "f1" is ViewPager2's tag for the fragment with item id 1, the mall page.
        SmartRefreshLayout refresh = a.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.refresh_layout);
        // The first load more fails.
        dropped("mall/goodslist", refresh::autoLoadMore);
        // The load is then retried until all 16 goods are shown.
        loadAll(refresh, grid, 16);
        row(grid, 15).performClick();
        // The last tile is 1100 + 13, the fourteenth good added.
        assertEquals("1113", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));

        // The advert follows its jump: type 1 opens the product.
        a.findViewById(R.id.mall_advert).performClick();
        assertEquals("1007", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));

        // A refresh with no recommended goods left empties the strip.
        synchronized (server) {
            // With no goods pushed, the refresh returns no recommended goods.
            for (MallState.Goods g : server.state().goods.values()) g.push = false;
        }
        refresh.autoRefresh();
        // Gives the refresh two seconds to finish before the strip is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView strip = a.findViewById(R.id.mall_recommend_view);
        waitFor(() -> strip.getChildCount() == 0);
    }

    /** Puts n plain goods (ids 1100…) on sale in the category. */
    public static void addGoods(String cate, int n) {
        synchronized (server) {
            for (int i = 0; i < n; i++) {
                MallState.Goods g = new MallState.Goods();
                // Ids start at 1100, clear of the goods the server already has.
                g.id = String.valueOf(1100 + i);
                g.cateId = cate;
                g.name = "样品" + i;
                g.intro = "";
                g.img = server.state().img("goods-" + g.id);
                // The price and the market price are both 500, and each good has 10 in stock.
                g.price = g.marketPrice = new BigDecimal("500");
                g.stock = 10;
                server.state().goods.put(g.id, g);
            }
        }
    }
}
