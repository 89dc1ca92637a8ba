package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.http.HttpClient;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Base of the job tests that drive the shop's screens: tap, pull, answer a confirmation, choose shipping. */
public abstract class ScreenSteps extends AppTest {

    /** Places an order of one goods without specs for the signed-in user, as Buy and submit would. */
    protected static String newOrder(String goodsId) {
        // Blocks until the server answers, so the order exists before the test's next step runs.
        return HttpClient.getHttpService().buildBuyOrder("buy", goodsId, "0", "4001", 1, "", "")
                .blockingFirst().getData().getOid();
    }

    /** Drags a finger up over the view, as a user pulls a list up at its end to load more. */
    protected static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each 30 px higher, end 300 px above the press at 160 ms. The
        // finger lifts one frame later at that point.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Runs what the gesture posted, such as a load more, before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id inside root (or root itself for View.NO_ID) and lets the screen settle. */
    protected static void click(View root, int id) {
        (id == View.NO_ID ? root : root.findViewById(id)).performClick();
        // Click handlers may post their work, so the main looper is drained before the caller
        // looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the CenterDialog's message and taps its confirm button. */
    protected static void confirm(String message) {
        // The confirmation must be the newest dialog shown, or the wrong window is read.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(message, text(dialog, R.id.alert_dialog_text));
        click(dialog, R.id.alert_dialog_sure_btn);
    }

    /** Taps the CenterDialog's cancel button. */
    protected static void cancelDialog() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_dialog_cancel_btn);
    }

    /** On the confirm screen: the footer's shipping row, the option at index, confirm. */
    protected static void chooseShipping(FragmentActivity activity, View footer, int index) {
        click(footer, R.id.order_ship_btn);
        View sheet = dialogView(activity, "shipping");
        // View.NO_ID taps the option row itself, not a child of it.
        click(row(sheet.findViewById(R.id.recycler_view), index), View.NO_ID);
        click(sheet, R.id.ship_sure_btn);
    }

    /** The newest window the activity added beside its own (a popup). */
    protected static View popup(Activity activity) {
        // The shadow records every view added through this window manager.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        // The activity's own window is the first view. A popup shows as a second one.
        waitFor(() -> wm.getViews().size() > 1);
        List<View> views = wm.getViews();
        // The last added is the newest window.
        return views.get(views.size() - 1);
    }
}
