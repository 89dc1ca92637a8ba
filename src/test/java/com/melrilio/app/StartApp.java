/*
 * Launches whatever activity the package manager returns as the app's launch intent, waits until
 * the app config has been cached in MMKV, then draws every attached window into one bitmap, saves
 * it as a PNG and prints the visible texts of each window. The windows are sorted by their layout
 * type before drawing, so the activity window is painted first and any dialogs land on top of it.
 * The bitmap takes the size of the lowest window.
 */
package com.melrilio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.melrilio.app.entities.AppConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.List;

/**
 * The start command (README): the host's part. It starts the backend stand-in, launches the
 * manifest's launcher activity (after LzYcApp.onCreate), writes target/start.png of the windows
 * on screen and prints their texts. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launch intent is resolved from the manifest, so the activity started is the one that
        // declares the launcher entry. If no such entry exists, the intent is null and the next
        // line fails on getComponent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melrilio.app");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the first frame's views exist before
        // the wait below.
        Robolectric.buildActivity(launcher, launch).setup();
        // Waiting until the config key decodes to non-null makes the screenshot show the screen
        // after the startup request has been answered, not its empty first state.
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("appConfig", AppConfigBean.class) != null);
        // Windows in their stacking order: the activity below its dialogs.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // List.sort is stable, so windows of equal type keep the order the window registry gave
        // them. The base application window has the lowest type value, so it comes first.
        windows.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        View first = windows.get(0);
        // Anything drawn outside the first window's bounds is clipped, because the canvas is only
        // as large as that window.
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int[] at = new int[2];
            // Each window is drawn at its on-screen offset, so a centred dialog appears where it
            // would on the device. save/restore keeps one window's translation from adding onto
            // the next one's.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
            printTexts(window);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect. The file goes to target/
            // relative to the working directory, and opening it throws if that directory is
            // missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the tree depth first. A view that is INVISIBLE or GONE is skipped together with all
     * its children, so hidden subtrees print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels and empty fields add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
