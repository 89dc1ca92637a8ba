package com.melrilio.app.utils.file;

import android.content.Context;
import android.os.Environment;

import com.melrilio.app.base.LzYcApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for camera captures and for temporary images (compressed or cropped copies before upload).
 */
public class MediaUtils {

    /**
     * A new file for a camera capture or a saved image, in the app's external Pictures directory,
     * or in files/Pictures when external storage is not available. Its directory exists.
     */
    public static File getImageFile(Context context) {
        // getExternalFilesDir returns null when shared storage is not mounted; both choices are
        // private to the app and removed with it.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return new File(makeDirs(dir), getRandomImageName());
    }

    /**
     * The file of this name in the app's external cache images directory, or cache/images when
     * external storage is not available. The same name always gives the same file; clearing the
     * cache removes it.
     */
    public static File getImageTempFile(String fileName) {
        Context context = LzYcApp.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The images subdirectory keeps these copies apart from everything else in the cache.
        return new File(makeDirs(new File(dir, "images")), fileName);
    }

    /**
     * A JPEG name from the current time to the millisecond, e.g. IMG_20240101_120000_123.jpg.
     */
    public static String getRandomImageName() {
        // Locale.US keeps the digits ASCII whatever the device language.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Returns dir itself so a caller can build the child file in one expression.
     */
    private static File makeDirs(File dir) {
        // A plain file where the directory should be is removed so mkdirs can succeed.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
