package com.melrilio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.http.HttpClient;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Base of the job tests that drive screens: tap, read texts and rows, answer a confirmation. */
public abstract class ScreenSteps extends AppTest {

    /** Places an order of one goods without specs for the signed-in user, as Buy and submit would. */
    protected static String newOrder(String goodsId) {
        return HttpClient.getHttpService().buildBuyOrder("buy", goodsId, "0", "4001", 1, "", "")
                .blockingFirst().getData().getOid();
    }

    /** The row at position, scrolled to once the list holds it. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> {
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a finger up over the view, as a user pulls a list up at its end to load more. */
    protected static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id inside root (or root itself for View.NO_ID) and lets the screen settle. */
    protected static void click(View root, int id) {
        (id == View.NO_ID ? root : root.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view id inside root, or null while root has no such view. */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The text an AmountView shows. */
    protected static String amount(View root, int id) {
        return ReflectionHelpers.getField(root.findViewById(id), "mText");
    }

    /** Checks the CenterDialog's message and taps its confirm button. */
    protected static void confirm(String message) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(message, text(dialog, R.id.alert_dialog_text));
        click(dialog, R.id.alert_dialog_sure_btn);
    }

    /** Taps the CenterDialog's cancel button. */
    protected static void cancelDialog() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_dialog_cancel_btn);
    }

    /** The window of the dialog fragment shown under tag. */
    protected static View sheet(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /** On the confirm screen: the footer's shipping row, the option at index, confirm. */
    protected static void chooseShipping(FragmentActivity activity, View footer, int index) {
        click(footer, R.id.order_ship_btn);
        View sheet = sheet(activity, "shipping");
        click(row(sheet.findViewById(R.id.recycler_view), index), View.NO_ID);
        click(sheet, R.id.ship_sure_btn);
    }

    /** The newest window the activity added beside its own (a popup). */
    protected static View popup(Activity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        waitFor(() -> wm.getViews().size() > 1);
        List<View> views = wm.getViews();
        return views.get(views.size() - 1);
    }
}
