package com.melrilio.app.utils.file;

import android.content.Context;
import android.os.Environment;

import com.melrilio.app.base.LzYcApp;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache: the internal cache directory and, when external storage
 * is mounted, the external one.
 */
public class CacheUtils {

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearAllCache() {
        Context context = LzYcApp.getInstance();
        deleteContents(context.getCacheDir());
        // The external cache is reachable only while storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Total size of both cache directories, formatted like "0K", "512K", "1.25M" or "1.02G".
     */
    public static String getTotalCacheSize() {
        Context context = LzYcApp.getInstance();
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a missing or unreadable directory, which is then skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first, since File.delete fails on a directory that is not empty.
                deleteContents(child);
            }
            // A failed delete is ignored and the remaining entries are still deleted.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Whole kilobytes below 1M, then megabytes and gigabytes with two decimals.
     */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        if (kiloByte < 1024) {
            // Truncates, so 1023 bytes shows "0K".
            return (long) kiloByte + "K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            // 1,310,720 bytes is 1280K, shown as "1.25M"; Locale.US keeps the dot whatever the
            // device language.
            return String.format(Locale.US, "%.2fM", megaByte);
        }
        return String.format(Locale.US, "%.2fG", megaByte / 1024);
    }
}
