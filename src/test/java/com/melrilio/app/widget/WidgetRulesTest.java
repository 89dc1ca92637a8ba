/*
 * Checks the looping banner on a product page. The product is opened by goods id and the test
 * waits until its name loads. The banner's inner ViewPager2 is then dragged with fake drags. After
 * each drag the test compares the indicator text, the banner's data position, the pager's adapter
 * position and the preview index that a tap on the current page starts.
 */
package com.melrilio.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.mall.ProductDetailsActivity;
import com.melrilio.app.widget.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The rules the screens rest on: the banner's loop (spec stock: ProductDetailsActivityTest; the picker's selection: UserInfoActivityTest). */
public class WidgetRulesTest extends AppTest {

    private ProductDetailsActivity details(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("goodsId", goodsId).putExtra("goodsIcon", "");
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.product_details_name);
        // The name is filled once the detail request returns, so the banner's data is in place by
        // then.
        waitFor(() -> name.length() > 0);
        return activity;
    }

    /** Drags the banner by pages (negative: back) and lets it settle. */
    private static void swipe(ViewPager2 pager, float pages) {
        pager.beginFakeDrag();
        // A negative offset moves forward, as a finger dragging left does. Sixty percent of the
        // width is enough for the settle to land on the next page. Negative pages drag right, back
        // one page.
        pager.fakeDragBy(-pages * pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // One second of idle lets the settle animation and the banner's jump off a copy page
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the banner's current page and returns the preview index it opens, or -1. */
    private static int tapBanner(ProductDetailsActivity activity, ViewPager2 pager) {
        // A ViewPager2 holds its pages in a RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // -1 when the tap starts no activity, or when the intent carries no index.
        return preview == null ? -1 : preview.getIntExtra("index", -1);
    }

    @Test
    public void bannerLoopsBothWaysAndReportsDataPositions() {
        ProductDetailsActivity activity = details("1002");
        Banner banner = activity.findViewById(R.id.product_details_banner);
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        TextView indicator = activity.findViewById(R.id.product_details_indicator);
        // A video and two pictures, with a copy of the last before and of the first after.
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals("1/3", indicator.getText().toString());
        // The first data page is the video, and tapping it opens no picture preview.
        assertEquals(-1, tapBanner(activity, pager));

        // Going back from data page 0 lands on the copy at adapter 0. The banner then moves to the
        // real last page at adapter 3, data position 2.
        swipe(pager, -1);
        assertEquals("3/3", indicator.getText().toString());
        assertEquals(2, banner.getCurrentItem());
        assertEquals(3, pager.getCurrentItem());
        // Data position 2 opens preview index 1, and position 1 opens index 0 below, so the
        // preview counts only the pictures.
        assertEquals(1, tapBanner(activity, pager));

        // Going forward from adapter 3 reaches the copy at 4, and the banner moves back to adapter
        // 1.
        swipe(pager, 1);
        assertEquals("1/3", indicator.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 1);
        assertEquals("2/3", indicator.getText().toString());
        assertEquals(0, tapBanner(activity, pager));
    }
}
