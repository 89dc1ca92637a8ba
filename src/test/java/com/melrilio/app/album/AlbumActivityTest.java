/*
 * Exercises the album picker against a ContentProvider registered under the MediaStore authority,
 * which serves its rows from the static MEDIA list. The test fills MEDIA with three PNGs made by
 * photo() and one video. It starts the picker through AlbumChoice with a limit of two, then checks
 * the grid order, the video's duration label, the selection counter and the over-limit toast. It
 * opens a preview, double-taps it to zoom, and finally checks that Done hands the two picked files
 * to the onResult callback in the order they were picked. The test runs with native graphics, so
 * the image files are really decoded and the image matrix carries a scale.
 */
package com.melrilio.app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.mine.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The in-app album picker: the device's images and videos, the selection limit, preview with zoom, the result back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest extends ScreenTest {
    /** The device's media: _id, _data, bucket, mime type, date added, size, duration; video when the type says so. */
    private static final List<Object[]> MEDIA = new ArrayList<>();

    @Test
    public void picksWithinLimitPreviewsZoomsAndReturns() throws Exception {
        // MEDIA is static and is read by the provider, so it is cleared first to keep rows from
        // any earlier run out of the queries.
        MEDIA.clear();
        // The date-added values 100, 300, 200 and 400 set the grid order the asserts expect,
        // newest first. So row 0 is the video (id 4), row 1 is id 2, row 2 is id 3 and row 3 is id
        // 1.
        MEDIA.add(new Object[]{1L, photo(300, 200).getPath(), "Camera", "image/png", 100L, 5000L, 0L});
        MEDIA.add(new Object[]{2L, photo(320, 200).getPath(), "Camera", "image/png", 300L, 5000L, 0L});
        MEDIA.add(new Object[]{3L, photo(340, 200).getPath(), "Screenshots", "image/png", 200L, 5000L, 0L});
        MEDIA.add(new Object[]{4L, "/sdcard/DCIM/clip.mp4", "Camera", "video/mp4", 400L, 90000L, 65000L});
        // Registering under MediaStore.AUTHORITY routes the picker's media queries and file opens
        // to Media below.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        List<AlbumFile> result = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // selectCount(2) sets the limit behind the "/2" counter and the toast. onResult appends
        // the returned files to result.
        new AlbumChoice(caller).album().selectCount(2).columnCount(3).onResult(result::addAll).start();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        RecyclerView grid = album.findViewById(R.id.album_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertEquals("0/2", text(album, R.id.album_selected_tx));
        // The video's duration of 65000 ms is 65 seconds, which the flag shows as 01:05. Image
        // tiles hide the flag.
        assertEquals("01:05", shown(row(grid, 0).findViewById(R.id.album_video_flag)));
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.album_video_flag).getVisibility());
        check(grid, 1);
        check(grid, 2);
        assertEquals("2/2", text(album, R.id.album_selected_tx));
        // A third pick is refused: the toast names the limit, the box springs back to unchecked
        // and the counter stays at 2/2.
        check(grid, 3);
        assertEquals("最多只能选择2个文件", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !((CheckBox) row(grid, 3).findViewById(R.id.album_select_states)).isChecked());
        assertEquals("2/2", text(album, R.id.album_selected_tx));
        // Bound again, the tile still shows the file as not picked.
        grid.getAdapter().notifyItemChanged(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) row(grid, 3).findViewById(R.id.album_select_states)).isChecked());

        // Preview of the newest image, zoomed in by a double tap.
        row(grid, 1).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        ImageView photo = preview.findViewById(R.id.album_photo);
        waitFor(() -> showsPhoto(photo) && photo.getWidth() > 0);
        float fitted = scale(photo);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs are sent 100 ms apart, each lifted 50 ms after it lands, which falls
        // within the platform's double-tap timeout.
        for (int i = 0; i < 2; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 100, 100, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        // Idling for one second lets the zoom animation run to its end before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scale(photo) > fitted * 1.5f);

        album.findViewById(R.id.album_done_btn).performClick();
        assertTrue(album.isFinishing());
        assertEquals(2, result.size());
        // Results follow the order of the picks (tile 1, then tile 2), which is MEDIA entries 1
        // and 2.
        assertEquals(MEDIA.get(1)[1], result.get(0).getPath());
        assertEquals(MEDIA.get(2)[1], result.get(1).getPath());
    }

    /** Ticks a tile's box as a finger does (the adapter only reacts to pressed boxes). */
    private static void check(RecyclerView grid, int position) {
        CheckBox box = row(grid, position).findViewById(R.id.album_select_states);
        // Pressing, clicking and releasing mirrors a touch. The idle afterwards runs the updates
        // the adapter posted, so the counter and toast can be read right away.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the horizontal scale from the view's image matrix. Comparing it before and after the
     * double tap shows whether the preview zoomed.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The device's MediaStore, as far as the picker and its image loader ask it. */
    public static class Media extends ContentProvider {
        /**
         * The column order matches the field order of each MEDIA entry, so a column's index here
         * is the index of its value in the entry.
         */
        private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the caller's projection. Every projected column must appear
            // in COLUMNS, or indexOf returns -1 and the lookup into the entry throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] item : MEDIA) {
                boolean video = ((String) item[3]).startsWith("video/");
                // A URI path containing /video/ lists only videos, and any other path lists only
                // images. When selection args are given, only the entry whose data path equals the
                // first arg is returned, which lets a single file be looked up by its path.
                if (video != uri.getPath().contains("/video/") || args != null && !args[0].equals(item[1])) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) row[i] = item[List.of(COLUMNS).indexOf(projection[i])];
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            for (Object[] item : MEDIA)
                if (item[0].toString().equals(uri.getLastPathSegment()))
                    return ParcelFileDescriptor.open(new File((String) item[1]), ParcelFileDescriptor.MODE_READ_ONLY);
            throw new java.io.FileNotFoundException(uri.toString());
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The methods below do not change MEDIA.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
