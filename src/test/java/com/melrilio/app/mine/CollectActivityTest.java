/*
 * Checks the favourites screen after sixteen goods are added to the mall and favourited by the
 * seed user. It pages to 18 rows through one dropped load more, checks the first row's fields and
 * product link, then uncollects it. A second tap, on a row the server has already dropped from its
 * favourites, shows a failure toast and leaves 17 rows.
 */
package com.melrilio.app.mine;

import static com.melrilio.app.home.HomeFragmentTest.loadAll;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.mall.MallFragmentTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The favourites list, paged; a row opens its product or is uncollected. */
public class CollectActivityTest extends AppTest {

    @Test
    public void favouritesPageOpenAndUncollect() {
        signIn();
        MallFragmentTest.addGoods("3", 16);
        List<String> collects = server.state().userByMobile("13800138000").collects;
        synchronized (server) {
            // Favourites 1100 to 1115 join the seed's two, for 18 in all.
            for (int i = 0; i < 16; i++) collects.add(String.valueOf(1100 + i));
        }
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The first page holds 15 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // A load more that fails on the network is asked for again by the next one.
        ScreenTest.dropped("member/collectindex", refresh::autoLoadMore);
        // The dropped load more adds nothing; loadAll then loads until all 18 rows are in.
        loadAll(refresh, list, 18);

        View first = row(list, 0);
        assertEquals("纯棉圆领T恤", ((TextView) first.findViewById(R.id.goods_title)).getText().toString());
        assertEquals("1人收藏", ((TextView) first.findViewById(R.id.goods_collect_info)).getText().toString());
        assertEquals("69.00", shown(first.findViewById(R.id.goods_price)));
        first.performClick();
        // The row passes its goods id 1003 to the product screen as goodsId.
        assertEquals("1003", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));

        first.findViewById(R.id.un_collect_btn).performClick();
        // Uncollecting goods 1003 leaves 17 rows, and 1001 is then first in the server's list.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertEquals(a.getString(R.string.modified), ShadowToast.getTextOfLatestToast());
        assertEquals("1001", collects.get(0));
        // Uncollected meanwhile elsewhere: the toggle collects it again, so the row stays.
        synchronized (server) {
            collects.remove("1001");
        }
        row(list, 0).findViewById(R.id.un_collect_btn).performClick();
        // The app reports the toggle as unknown_fail and removes nothing, so 17 rows stay.
        waitFor(() -> a.getString(R.string.unknown_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17, list.getAdapter().getItemCount());
    }
}
