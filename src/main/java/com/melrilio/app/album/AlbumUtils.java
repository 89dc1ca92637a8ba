/*
 * Static helpers that launch the system camera for a photo or video and build random output paths
 * in a DCIM directory chosen by storage state and Android version. The output file reaches the
 * camera as a Uri from getUri, with read and write grants added to the intent. Other helpers map a
 * path to its extension and MIME type, format millisecond durations as clock text, and hash
 * strings to hex MD5 for file names.
 */
package com.melrilio.app.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.security.MessageDigest;
import java.util.UUID;

public class AlbumUtils {

    /**
     * The two takeImage overloads differ only in which component starts the activity, so the
     * result arrives in that Activity's or Fragment's onActivityResult under requestCode.
     */
    public static void takeImage(Activity activity, int requestCode, File file) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intentCamera, requestCode);
    }

    public static void takeImage(Fragment fragment, int requestCode, File file) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getUri(fragment.requireContext(), file));
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intentCamera, requestCode);
    }

    /**
     * quality, limitDuration and limitBytes are handed to the camera app unchanged as MediaStore
     * extras.
     */
    public static void takeVideo(Activity activity, int requestCode, File file, int quality, long limitDuration,
                                 long limitBytes) {
        Intent intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file));
        intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);
        intentCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limitDuration);
        intentCamera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, limitBytes);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intentCamera, requestCode);
    }

    public static void takeVideo(Fragment fragment, int requestCode, File file, int quality, long limitDuration,
                                 long limitBytes) {
        Intent intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getUri(fragment.requireContext(), file));
        intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);
        intentCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limitDuration);
        intentCamera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, limitBytes);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intentCamera, requestCode);
    }

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            String authority = AlbumFileProvider.getProviderName(context);
            return AlbumFileProvider.getUriForFile(context, authority, file);
        }
    }

    /**
     * Returns the DCIM directory: app-specific storage from Android 10 on,
     * the public DCIM folder before that, or internal files storage when external storage is not
     * mounted.
     */
    public static File getDcimDir(Context context) {
        File dir;

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            }else {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            }
        } else {
            // The fallback path ends with a separator, for example the files directory followed by
            // DCIM/; the directory isn't created here, randomMediaPath does that.
            StringBuilder builder = new StringBuilder();
            builder.append(context.getFilesDir().getPath())
                    .append(File.separator)
                    .append(Environment.DIRECTORY_DCIM)
                    .append(File.separator);
            dir = new File(builder.toString());
        }
        return dir;
    }

    public static String randomJPGPath(Context context) {
        File dir = getDcimDir(context);
        return randomMediaPath(dir, ".jpg");
    }

    public static String randomMP4Path(Context context) {
        File dir = getDcimDir(context);
        return randomMediaPath(dir, ".mp4");
    }

    public static String randomAACPath(Context context) {
        File dir = getDcimDir(context);
        return randomMediaPath(dir, ".aac");
    }

    /**
     * A plain file sitting on the directory path is deleted first so mkdirs can create the
     * directory in its place.
     */
    private static String randomMediaPath(File dir, String extension) {
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A random UUID hashed with getMD5ForString gives a name of usually 32 hex characters plus
        // the extension, for example a 32-character name ending in .jpg.
        String fileName = AlbumUtils.getMD5ForString(UUID.randomUUID().toString()) + extension;
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Returns an empty string rather than null when the extension is unknown or has no mapped
     * type; "/a/B.JPG" lowercases to extension "jpg" and yields "image/jpeg".
     */
    public static String getMimeType(String path) {
        String extension = getExtension(path);
        if (MimeTypeMap.getSingleton().hasExtension(extension)) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return TextUtils.isEmpty(mimeType) ? "" : mimeType;
        } else
            return "";
    }

    public static String getExtension(String path) {
        // Lowercasing first lets "PHOTO.JPG" match MimeTypeMap's lowercase entries; a path
        // getFileExtensionFromUrl can't read as a URL file name comes back as an empty string.
        String lowercase = TextUtils.isEmpty(path) ? "" : path.toLowerCase();
        String extension = MimeTypeMap.getFileExtensionFromUrl(lowercase);
        return TextUtils.isEmpty(extension) ? "" : extension;
    }

    /**
     * Takes milliseconds and drops the remainder, showing hours only when non-zero: 3,725,000 ms
     * is 3725 s, so hour 1, minute 2, second 5, giving "01:02:05"; 65,000 ms gives "01:05".
     */
    public static String convertDuration(long duration) {
        duration /= 1000;

        int hour = (int) (duration / 3600);
        int minute = (int) ((duration - hour * 3600) / 60);
        int second = (int) (duration - hour * 3600 - minute * 60);

        String hourStr;
        String minuteStr;
        String secondStr;

        if (hour > 0) {
            hourStr = (hour >= 10 ? Integer.toString(hour) : "0" + hour) + ":";
        } else
            hourStr = "";

        // Zero minutes or seconds fall to the else branch and print as "00", so both fields always
        // have at least two digits.
        if (minute > 0) {
            minuteStr = minute >= 10 ? Integer.toString(minute) : "0" + minute;
        } else
            minuteStr = "00";

        if (second > 0) {
            secondStr = second >= 10 ? Integer.toString(second) : "0" + second;
        } else
            secondStr = "00";

        return hourStr + minuteStr + ":" + secondStr;
    }

    /**
     * Hex-encodes the MD5 of the string's bytes in the platform default charset, two lowercase
     * digits per byte; if MD5 can't be obtained it falls back to the decimal hashCode, which is
     * shorter and may carry a minus sign.
     */
    public static String getMD5ForString(String content) {
        StringBuilder builder = new StringBuilder();
        String ret;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes());
            int i;

            for (byte aByte : bytes) {
                i = aByte;
                // Java bytes are signed, so adding 256 maps -1 to 255 before formatting; values
                // below 16 get a leading zero so each byte takes exactly two digits.
                if (i < 0)
                    i += 256;

                if (i < 16)
                    builder.append("0");
                builder.append(Integer.toHexString(i));
            }
            ret = builder.toString();
        } catch (Exception e) {
            ret = Integer.toString(content.hashCode());
        }
        return ret;
    }
}
