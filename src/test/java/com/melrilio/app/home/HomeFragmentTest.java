/*
 * Drives the home tab of MainActivity against the server state. It checks the title texts, the
 * real item counts of the three banners, the recommend row, the goods grid and the cart badge, and
 * what taps on banners start. The first test also covers the notice click with and without the
 * cached app config, and a pull-to-refresh after one item is taken off sale. The second sets the
 * first loop advert to jump type 4 and checks that types 2, 1 and 3 start the web page, the
 * product page and the browser chooser. clickBanner and loadAll are public and static so other
 * tests can reuse them.
 */
package com.melrilio.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.others.WebActivity;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.widget.banner.Banner;
import com.melrilio.app.widget.banner.adapter.BannerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab shows the server's home payload and cart count; its adverts lead on. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void homeShowsPayloadBadgeAndRefreshes() {
        signIn();
        MainActivity a = openTab(0);
        assertEquals("文明商城", ((TextView) a.findViewById(R.id.home_title)).getText().toString());
        assertEquals("品质生活 从这里开始", ((TextView) a.findViewById(R.id.home_subtitle)).getText().toString());
        // realCount reads the adapter's real count, so any extra pages a looping banner adds do
        // not affect these numbers.
        assertEquals(2, realCount(a.findViewById(R.id.home_banner)));
        assertEquals(2, realCount(a.findViewById(R.id.home_notice_banner)));
        assertEquals(2, realCount(a.findViewById(R.id.home_advert)));
        RecyclerView push = a.findViewById(R.id.home_recommend_view), grid = a.findViewById(R.id.recycler_view);
        assertEquals(3, push.getAdapter().getItemCount());
        // Eight goods at first. After item 1006 is marked off sale, the refreshed grid must hold
        // seven.
        assertEquals(8, grid.getAdapter().getItemCount());
        View badge = a.findViewById(R.id.home_cart_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", shown(badge));

        // A goods tile opens its product page.
        row(grid, 1).performClick();
        // The second goods tile belongs to goods 1002.
        assertEquals("1002", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));

        // A notice while no config is cached gives the parse error; with it, the notice page.
        AppConfigBean config = MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class);
        MMKV.defaultMMKV().encode("appConfig", (String) null);
        clickBanner(a.findViewById(R.id.home_notice_banner), 1);
        assertEquals(a.getString(R.string.parse_data_error), ShadowToast.getTextOfLatestToast());
        // The config is written back before the second tap, which then starts the notice page.
        MMKV.defaultMMKV().encode("appConfig", config);
        clickBanner(a.findViewById(R.id.home_notice_banner), 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("配送时间说明", web.getStringExtra(Constants.H5_TITLE));
        // The notice page URL is the config's notice URL with the notice's id appended as
        // ?id=2002.
        assertEquals(config.getNotice() + "?id=2002", web.getStringExtra(Constants.H5_VALUE));

        // Pull to refresh reloads the payload from the server.
        synchronized (server) {
            server.state().goods.get("1006").onSale = false;
        }
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // Two seconds of idle let the refresh start and its request go out. The wait then lasts
        // until the reloaded grid arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
    }

    @Test
    public void advertsFollowTheirJumpType() {
        synchronized (server) {
            server.state().loop.get(0).jumpType = 4;
        }
        MainActivity a = openTab(0);
        // The about page URL is built from the server's root.
        String about = server.state().root + "web/about";
        // An unknown jump type does nothing.
        clickBanner(a.findViewById(R.id.home_banner), 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // 2: the in-app web page.
        clickBanner(a.findViewById(R.id.home_banner), 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        // Resolving the intent through the package manager checks that it reaches WebActivity by
        // way of the manifest.
        assertEquals(WebActivity.class.getName(), a.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.h5_title_text)).getText().toString());
        assertEquals(about, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // 1: the product.
        clickBanner(a.findViewById(R.id.home_advert), 0);
        Intent product = shadowOf(a).getNextStartedActivity();
        // A product advert passes its goods id, and the banner's image as the goods icon.
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());        assertEquals("1003", product.getStringExtra("goodsId"));
        assertEquals(server.state().img("banner-1"), product.getStringExtra("goodsIcon"));
        // 3: the browser chooser.
        clickBanner(a.findViewById(R.id.home_advert), 1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Type 3 wraps a VIEW intent for the URL in a chooser with its own title, so the user
        // picks a browser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(about, view.getDataString());
    }

    private static int realCount(Banner banner) {
        // The banner's first child is the ViewPager2. Its BannerAdapter reports the real item
        // count, without loop padding.
        return ((BannerAdapter<?, ?>) ((ViewPager2) banner.getChildAt(0)).getAdapter()).getRealCount();
    }

    /** Swipes the banner to the item at index and taps it. */
    public static void clickBanner(Banner banner, int index) {
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        // When the pager holds more items than the real count, the banner loops with one padding
        // page in front, so real index i sits at pager position i+1. For example, real index 1
        // becomes position 2. Smooth scrolling is off so the jump happens at once.
        pager.setCurrentItem(adapter.getItemCount() > realCount(banner) ? index + 1 : index, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The page's view holder exists only after layout. Waiting for it keeps the click from
        // landing on null.
        waitFor(() -> pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
    }

    /** Pulls up for more until the list holds count rows, then finds that no more is offered. */
    public static void loadAll(SmartRefreshLayout refresh, RecyclerView list, int count) {
        // Starts one load-more. The first idle lets the request go out, and the wait lasts until
        // the list reaches count.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After a further idle, autoLoadMore returning false means the layout started no new load,
        // because the last page said no more data.
        assertFalse(refresh.autoLoadMore());
    }
}
