package com.melrilio.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Base of the screen tests: small helpers for fragments, the texts in a view, wheels and pictures. */
public abstract class ScreenTest extends AppTest {

    /** The view of the activity's fragment of this class. */
    protected static View fragmentView(FragmentActivity activity, Class<?> type) {
        // Throws if no fragment of this type is attached, or if its view is not created yet.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /** Every text shown in the view's tree, one per line. */
    protected static String texts(View view) {
        // A TextView ends the recursion. Each text gets its own newline, so a row reads like
        // "title\nprice\n" and tests match "a\nb".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Turns a wheel until the item at this position settles in its middle. */
    protected static void turn(RecyclerView wheel, int position) {
        // Pending layout runs first, so the scroll starts from a laid-out wheel.
        shadowOf(Looper.getMainLooper()).idle();
        wheel.smoothScrollToPosition(position);
        // Two seconds of looper time for the smooth scroll to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Once the list has settled, runs a request of it (its first load or a load more) that the server drops, until its error shows and the list settles again. */
    public static void dropped(String endpoint, Runnable request) {
        // Lets earlier requests finish, so none of them is the one that gets dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only a toast shown after this point counts. An older 503 toast cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        // The server drops the next request to this endpoint.
        server.failNext = endpoint;
        request.run();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast().contains("503"));
        // Lets the list settle after the failure, so the next step sees its final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A blue picture file, as the gallery would hand back. */
    protected static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        // The name carries the width, so photo(800, 500) and photo(640, 400) do not overwrite each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** True when the image view shows the picture of {@link #photo} (its blue, give or take JPEG). */
    protected static boolean showsPhoto(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // The summed channel difference must stay under 30. For example (35, 115, 205) differs by
        // 15 and passes.
        return Math.abs(Color.red(c) - 30) + Math.abs(Color.green(c) - 120) + Math.abs(Color.blue(c) - 200) < 30;
    }
}
