package com.melrilio.app.utils.file;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.melrilio.app.album.AlbumUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uris for files and media, and saving images to files and to the system album.
 */
public class FileUtils {

    /**
     * A Uri other apps can write to: a FileProvider Uri from Android 7 on (the file must lie in a
     * directory that album_file_provider lists), a file Uri before that.
     */
    public static Uri getFileUri(Context context, File file) {
        return AlbumUtils.getUri(context, file);
    }

    /**
     * The MediaStore content Uri of the image at this path, or null when the MediaStore has none.
     */
    public static Uri getImageContentUri(Context context, String path) {
        return getContentUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    /**
     * The MediaStore content Uri of the video at this path, or null when the MediaStore has none.
     */
    public static Uri getVideoContentUri(Context context, String path) {
        return getContentUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    private static Uri getContentUri(Context context, Uri collection, String path) {
        // Matches on the DATA column, the file path; try-with-resources closes the cursor and
        // skips a null one.
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            // Takes the first row if several share the path.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return ContentUris.withAppendedId(collection, id);
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as a JPEG of this quality (0-100); true when the file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        // Overwrites any file already at this path.
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails, and the result is then false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) && file.isFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the JPEG file into the system album (Pictures); true when the album holds it.
     */
    public static boolean insertAlbum(Context context, File file) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // From Android 10 on, the file is copied into a new MediaStore entry under Pictures.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Android 10 the MediaStore copies the file itself.
            try {
                return MediaStore.Images.Media.insertImage(resolver, file.getAbsolutePath(), file.getName(), null) != null;
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // null when the MediaStore refuses the entry.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // Removes the empty entry so the album shows no broken image.
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks; both streams close when the block ends, and an IOException
            // reaches the caller.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }
}
