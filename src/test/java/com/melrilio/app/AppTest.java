package com.melrilio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.MallServer;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.home.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: one backend stand-in per JVM (HttpClient reads its URL once), reset to
 * its seed before each test, a wait that runs the main looper until a condition holds, and the
 * small steps the job tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // Started once per JVM because the app reads the server URL only once.
        if (server == null) server = MallServer.start();
        // Each test begins from the seed data, whatever earlier tests changed.
        server.reset();
        // Each sandbox (legacy or native graphics) holds its own server, while the URLs are
        // JVM-wide system properties: point them at this sandbox's server again.
        System.setProperty(MallServer.API_URL_PROPERTY, server.apiUrl());
        System.setProperty(MallServer.UPLOAD_URL_PROPERTY, server.uploadUrl());
        // FileProvider caches the roots it parsed, while each test gets new app directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs the seed user in, as a stored token after login would. */
    protected void signIn() {
        // The token maps to the seed user's id on the server and is stored under the key the app
        // reads for authorization.
        String token = "test-token";
        server.state().tokens.put(token, server.state().userByMobile("13800138000").id);
        MMKV.defaultMMKV().encode("authorization", token);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s, counted in nanoseconds.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Tasks posted to the main looper run before each check, including the callbacks of
            // finished requests.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not met in time");
            try {
                // Gives the request threads time before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test and is not ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher past the privacy dialog, once home and the app config have loaded, with the tab at index selected. */
    protected static MainActivity openTab(int index) {
        // A stored serviceKey skips the privacy dialog at launch.
        MMKV.defaultMMKV().encode("serviceKey", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen is ready once the home title shows text and the app config has been stored.
        waitFor(() -> a.findViewById(R.id.home_title) != null && ((TextView) a.findViewById(R.id.home_title)).length() > 0
                && MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class) != null);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(index).select();
        return a;
    }

    /** The row at position, scrolled to once the list holds it. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> {
            // Scrolls only once the adapter holds the row; the holder appears after a later looper
            // pass lays it out.
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a TextView shows, or the one a custom view (AmountView, BadgeView) draws. */
    protected static String shown(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        // Only text drawn through drawText(String, float, float, Paint) is collected; the 1x1
        // bitmap only gives the canvas a target.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
            }
        });
        return text.toString();
    }

    /** What the view id inside root shows, or null while root has no such view. */
    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        // Null until the view has been inflated into root.
        return view == null ? null : shown(view);
    }

    /** What the activity's view id shows. */
    protected static String text(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    /** Types text into the activity's field id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The token stored after login. */
    protected static String token() {
        return MMKV.defaultMMKV().decodeString("authorization");
    }

    /** The view of the dialog fragment shown under tag, once it is there. */
    protected static View dialogView(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's view exists only after its fragment transaction has run.
        waitFor(() -> dialog.getView() != null);
        return dialog.requireView();
    }
}
