package com.melrilio.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrilio.app.AppTest;
import com.melrilio.app.R;
import com.melrilio.app.home.MainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/** Base of the job tests of #11: small helpers for what a screen shows, its dialogs, wheels, rows and pictures. */
public abstract class ScreenTest extends AppTest {

    /** The launcher past the privacy dialog, with the tab at this index selected. */
    protected static MainActivity openTab(int index) {
        MMKV.defaultMMKV().encode("serviceKey", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(index).select();
        return activity;
    }

    /** The view of the activity's fragment of this class. */
    protected static View fragmentView(FragmentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().requireView();
    }

    /** Every text shown in the view's tree, one per line. */
    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** The text a TextView shows, or the one an AmountView or BadgeView draws. */
    protected static String shown(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        try {
            Field text = view.getClass().getDeclaredField("mText");
            text.setAccessible(true);
            return (String) text.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    /** The view of the dialog shown under this tag, once it is there. */
    protected static View dialogView(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getView() != null);
        return dialog.requireView();
    }

    /** The row at this position once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Turns a wheel until the item at this position settles in its middle. */
    protected static void turn(RecyclerView wheel, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        wheel.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A blue picture file, as the gallery would hand back. */
    protected static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** True when the image view shows the picture of {@link #photo} (its blue, give or take JPEG). */
    protected static boolean showsPhoto(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(c) - 30) + Math.abs(Color.green(c) - 120) + Math.abs(Color.blue(c) - 200) < 30;
    }
}
