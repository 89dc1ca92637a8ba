/*
 * Exercises the product details screen against the test server's goods. It covers the shown
 * fields, the media banner and its preview, the web detail page and guesses, the SKU popup's stock
 * rules, add to cart and collect. start opens the home tab once and keeps it in home, calls
 * startGoodsDetailsActivity from it, and builds the screen from the intent it started. open also
 * waits for the product name. popup, tag and countRow find the latest PopupWindow and its rows.
 * user and cart read the signed-in user on the server, and cart copies the list under the server
 * lock.
 */
package com.melrilio.app.mall;

import static com.melrilio.app.home.HomeFragmentTest.clickBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.home.MainActivity;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.widget.banner.Banner;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.MallState;

/** Product details, the SKU popup, add to cart, collect. */
public class ProductDetailsActivityTest extends AppTest {
    /**
     * Set on the first start call of each test and reused as the starting activity for every
     * product page.
     */
    private MainActivity home;

    @Test
    public void detailsShowGoodsMediaPageAndGuess() {
        ProductDetailsActivity a = open("1002");
        assertEquals("高山绿茶礼盒", text(a, R.id.product_details_name));
        assertEquals("88.00", shown(a.findViewById(R.id.product_details_price)));
        assertEquals("原价¥128.00", text(a, R.id.product_details_invalid_price));
        assertEquals("快递：包邮  发货地：浙江杭州", text(a, R.id.product_details_desc));
        assertEquals("已售156件", text(a, R.id.product_details_sold));
        // 1/3 means the banner has three pages.
        assertEquals("1/3", text(a, R.id.product_details_indicator));
        assertEquals(View.VISIBLE, a.findViewById(R.id.product_details_spec_btn).getVisibility());

        // The video plays in the player and pauses when the next page is shown; an image opens the preview.
        Banner banner = a.findViewById(R.id.product_details_banner);
        // The banner's first child is a ViewPager2, whose first child is its RecyclerView of
        // pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(1) != null);
        // The player is the first child of page 1's item view.
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) ((ViewGroup) pages.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        ArrayList<View> start = new ArrayList<>();
        // The start control is found by its ▶ text.
        player.findViewsWithText(start, "▶", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        assertTrue(player.isInPlayingState());
        clickBanner(banner, 1);
        assertFalse(player.isInPlayingState());
        assertEquals("2/3", text(a, R.id.product_details_indicator));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(0, preview.getIntExtra("index", -1));
        // The banner has three pages but the preview only two paths, both images.
        assertEquals(Arrays.asList(server.state().img("goods-1002"), server.state().img("goods-1002-2")),
                preview.getStringArrayListExtra("paths"));
        ImagePreviewActivity images = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("1/2", text(images, R.id.image_indicator));

        // The detail page loads in the web view; "guess you like" opens another product.
        RecyclerView body = a.findViewById(R.id.recycler_view);
        waitFor(() -> body.findViewHolderForAdapterPosition(0) != null);
        AppConfigBean config = MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class);
        // The web view loads the config's gcontent address with &id= and the goods id appended.
        assertEquals(config.getGcontent() + "&id=1002",
                shadowOf((WebView) body.findViewHolderForAdapterPosition(0).itemView).getLastLoadedUrl());
        assertEquals(8, body.getAdapter().getItemCount());
        // Row 3 is a guess tile that opens goods 1003.
        row(body, 3).performClick();
        assertEquals("1003", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));

        // No goods id closes the screen at once; goods off sale give the server's message, then close.
        assertTrue(start("").isFinishing());
        ProductDetailsActivity gone = start("1009");
        waitFor(gone::isFinishing);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skuPopupOffersStockedCombinationsAndBoundsTheCount() {
        synchronized (server) {
            server.state().goods.get("1003").sku("5016").stock = 2; // 黑色,XL
        }
        ProductDetailsActivity a = open("1003");
        a.findViewById(R.id.product_details_spec_btn).performClick();
        View popup = popup();
        // Sure with no spec chosen only warns.
        popup.findViewById(R.id.goods_specs_sure_btn).performClick();
        assertEquals("请选择商品规格！", ShadowToast.getTextOfLatestToast());
        // 蓝色,XL has no stock: with 蓝色 picked, XL can't be picked.
        tag(popup, 0, 2).performClick();
        // Group 0 holds colours and group 1 sizes; index 2 in the sizes is XL.
        assertFalse(tag(popup, 1, 2).isEnabled());
        tag(popup, 0, 1).performClick();
        tag(popup, 1, 2).performClick();
        // 79.00 is the price of the black XL sku.
        assertEquals("79.00", shown(popup.findViewById(R.id.goods_specs_price)));
        assertEquals("已选：\"黑色\" \"XL\"", ((TextView) popup.findViewById(R.id.goods_specs_tx)).getText().toString());
        // The count stops at the stock of 2.
        View add = countRow(popup).findViewById(R.id.goods_add_btn);
        add.performClick();
        add.performClick();
        assertEquals("2", ((TextView) countRow(popup).findViewById(R.id.goods_count_tx)).getText().toString());
        assertFalse(add.isEnabled());
        // L and M have more stock and can be counted up again (the count row is redrawn each
        // time); then XL is picked back.
        for (int size : new int[]{1, 0}) {
            tag(popup, 1, size).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // countRow is fetched again after idling because the earlier row view has been
            // replaced.
            assertTrue(countRow(popup).findViewById(R.id.goods_add_btn).isEnabled());
        }
        tag(popup, 1, 2).performClick();
        popup.findViewById(R.id.goods_specs_sure_btn).performClick();
        // The chosen spec now shows on the details screen's spec button.
        assertEquals("已选：黑色,XL", text(a, R.id.product_details_spec_btn));
    }

    @Test
    public void addToCartPutsTheSpecAndCountInTheServerCart() {
        signIn();
        synchronized (server) {
            MallState.Goods earphones = server.state().goods.get("1007");
            earphones.skus.remove(1);
            // Earphones 1007 keep one sku with no stock, for the single-spec warning at the end.
            earphones.skus.get(0).stock = 0;
        }
        ProductDetailsActivity a = open("1003");
        a.findViewById(R.id.product_details_add_cart_btn).performClick();
        View popup = popup();
        tag(popup, 0, 0).performClick();
        tag(popup, 1, 1).performClick();
        // One add on top of the starting count gives the count of 2 asserted below.
        countRow(popup).findViewById(R.id.goods_add_btn).performClick();
        popup.findViewById(R.id.goods_specs_sure_btn).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Goods 1001 is added with one click and stored with sku "0".
        open("1001").findViewById(R.id.product_details_add_cart_btn).performClick();
        // cart() returns a fresh copy each call, so the wait sees new rows as they land.
        waitFor(() -> cart().size() == 4);
        // New rows go to the front: the rice, added last, is row 0 and the shirt is row 1.
        MallState.CartRow shirt = cart().get(1), rice = cart().get(0);
        assertEquals(Arrays.asList("1003", "5012", 2), Arrays.asList(shirt.goodsId, shirt.skuId, shirt.num));
        assertEquals(Arrays.asList("1001", "0", 1), Arrays.asList(rice.goodsId, rice.skuId, rice.num));

        // e-CNY goods have no add-to-cart; a single spec out of stock only warns.
        assertEquals(View.GONE, open("1008").findViewById(R.id.product_details_add_cart_btn).getVisibility());
        open("1007").findViewById(R.id.product_details_add_cart_btn).performClick();
        assertEquals(a.getString(R.string.stock_warn), ShadowToast.getTextOfLatestToast());
        // Still four rows: the warning stops the add.
        assertEquals(4, cart().size());
    }

    @Test
    public void collectTogglesTheServerFavourites() {
        ProductDetailsActivity a = open("1002");
        CheckedTextView collect = a.findViewById(R.id.product_details_collect_btn);
        // Signed out, the server asks for a login.
        collect.performClick();
        // nextStarted gives null until something starts, so the wait keeps checking.
        waitFor(() -> LoginActivity.class.getName().equals(nextStarted(a)));
        signIn();
        collect.performClick();
        waitFor(collect::isChecked);
        assertEquals(a.getString(R.string.collected), ShadowToast.getTextOfLatestToast());
        // The new collect goes to the front of the list.
        assertEquals("1002", user().collects.get(0));
        // 1003 was already collected, so its page opens checked.
        assertTrue(((CheckedTextView) open("1003").findViewById(R.id.product_details_collect_btn)).isChecked());
        collect.performClick();
        waitFor(() -> !collect.isChecked());
        assertEquals(a.getString(R.string.canceled), ShadowToast.getTextOfLatestToast());
        // Cancelling removes 1002 and leaves the two earlier collects in their order.
        assertEquals(Arrays.asList("1003", "1001"), user().collects);
    }

    private static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started, so it can be polled inside a wait.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static MallState.User user() {
        return server.state().userByMobile("13800138000");
    }

    private static List<MallState.CartRow> cart() {
        synchronized (server) {
            // Copied under the server lock so the caller reads a snapshot rather than the live
            // list.
            return new ArrayList<>(user().cart);
        }
    }

    /** The content of the SKU popup once it shows. */
    private static View popup() {
        // The application shadow records the latest popup window, and it must be showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The tag of the value at index in the spec group. */
    private static View tag(View popup, int group, int index) {
        // group picks the spec row in the popup's list; index picks the child of that row's flow
        // layout.
        return ((ViewGroup) row(popup.findViewById(R.id.goods_specs_list), group).findViewById(R.id.goods_specs_flow)).getChildAt(index);
    }

    private static View countRow(View popup) {
        RecyclerView list = popup.findViewById(R.id.goods_specs_list);
        // The count row is always the list's last item.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    private ProductDetailsActivity open(String goodsId) {
        ProductDetailsActivity a = start(goodsId);
        // The name appears once the goods have loaded from the server.
        waitFor(() -> text(a, R.id.product_details_name).length() > 0);
        return a;
    }

    /** Opens the product page from home as a goods tile does. */
    private ProductDetailsActivity start(String goodsId) {
        if (home == null) home = openTab(0);
        ProductDetailsActivity.startGoodsDetailsActivity(home, goodsId, server.state().img("goods-" + goodsId));
        // The goods' image address is passed along with its id, as a goods tile passes it.
        return Robolectric.buildActivity(ProductDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
