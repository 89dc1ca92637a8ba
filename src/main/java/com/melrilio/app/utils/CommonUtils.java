/*
 * Static helpers shared across screens: text tables keyed by mall tab number (1 to 8, with a
 * fallback for other values), formatting of numbers, distances and durations, screen and status
 * bar metrics, the package version, network and clipboard access, file type checks, dialing and
 * phone masking. The class keeps no state of its own; each method works only from the Context,
 * Activity or arguments passed in.
 */
package com.melrilio.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public class CommonUtils {

    /**
     * Returns three labels for the tab's goods sections; tabs outside 1 to 8 get the generic set.
     */
    public static String[] getSecondGoodsHint(int tab) {

        switch (tab) {
            case 1:
                return new String[]{"热销鲜花", "更多鲜花", "全部花品"};
            case 2:
                return new String[]{"热销蛋糕", "更多蛋糕", "全部蛋糕"};
            case 3:
                return new String[]{"热销礼品", "更多礼品", "全部礼品"};
            case 4:
                return new String[]{"热销场景", "更多场景", "全部场景"};
            case 5:
                return new String[]{"热销套餐", "更多套餐", "全部套餐"};
            case 6:
                return new String[]{"热销文旅", "更多文旅", "全部文旅"};
            case 7:
                return new String[]{"热销娱乐", "更多娱乐", "全部娱乐"};
            case 8:
                return new String[]{"热销策划", "更多策划", "全部策划"};
            default:
                return new String[]{"热销推荐", "更多宝贝", "全部"};
        }
    }

    /**
     * 数字>10000，就用方法将数据转换为；5.24万。其他正常显示
     */
    public static String formatNumber(int count) {

        // Only counts above 10000 are divided, and the result keeps two decimals; e.g. 52400 gives
        // "5.24万+", while exactly 10000 stays "10000". The default locale may print a comma as the
        // decimal separator.
        return count > 10000 ? String.format(Locale.getDefault(), "%.2f万+", count / 10000f) : String.valueOf(count);
    }

    /**
     * 1000米（m）=1公里（1km）
     * 当距离大于1000米就除以1000，保留两位小数， 不大于1000就不除，正常显示。
     */
    public static String formatDistance(float distance) {

        // E.g. 1500 gives "1.50km". Values of 1000 or less are truncated by the int cast, so 999.7
        // gives "999m" and 1000 gives "1000m".
        return distance > 1000 ? String.format(Locale.getDefault(), "%.2fkm", distance / 1000f) :
                String.format(Locale.getDefault(), "%dm", (int) distance);
    }

    /**
     * 按名称获取图片资源 id
     */
    public static int getImage(Context context, String name) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the platform's own dimen resource by name, giving the height in pixels.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }


    /**
     * 获取手机屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup fails.
        return "";
    }

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not connected.
        NetworkInfo networkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo() : null;
        return (networkInfo != null) && networkInfo.isConnected();
    }

    /**
     * 复制给定的内容到剪切板
     */
    public static boolean copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Uses the clip label "code"; the method returns false only when the clipboard service
            // is unavailable.
            ClipData clip = ClipData.newPlainText("code", text);
            clipboard.setPrimaryClip(clip);
            return true;
        }
        return false;
    }


    public static boolean isImageFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image bounds and allocates no pixels; outWidth stays -1 when the file
        // can't be decoded as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth != -1;
    }

    public static String getMimeType(String url) {
        String mimeType = null;
        // Returns null when the URL has no extension or the extension has no known MIME type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * 拨打电话
     */
    public static void gotoCallPhone(Context context, String phone) {

        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 秒转时间（天，小时，分钟，秒）
     *
     * @param time 秒
     * @return 时间
     */
    public static String secondToTime(long time) {
        // E.g. 90061 s gives day 1 (86400 s), with 3661 s left, so hour 1, minute 1 and second 1
        // make "1天1小时1分1秒". Once a larger unit is nonzero, smaller zero units are still shown:
        // 3605 gives "1小时0分5秒".
        long day = time / (3600L * 24);
        long hour = (time % (3600L * 24)) / 3600L;
        long minute = time % 3600L / 60L;
        long second = time % 60L;
        String times;
        if (day > 0) {
            times = day + "天" + hour + "小时" + minute + "分" + second + "秒";
        } else if (hour > 0) {
            times = hour + "小时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            times = minute + "分" + second + "秒";
        } else {
            times = second + "秒";
        }
        return times;
    }

    public static String encodePhone(String phone) {
        // Keeps the first 3 and last 4 characters; e.g. "12345678901" gives "123 **** 8901". Input
        // shorter than 4 characters throws from substring.
        return phone.substring(0, 3) + " **** " + phone.substring(phone.length() - 4);
    }

    public static int strToAsc(String str) {
        // Sums the character codes; e.g. "AB" gives 65 + 66 = 131. Different strings can share a
        // sum, and null or empty input gives 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int num = 0;
        for (int i = 0; i < str.length(); i++) {
            num = num + (int) str.charAt(i);
        }
        return num;
    }

    public static String getMallTitle(int tab) {

        // This title is kept for any tab outside 1 to 8.
        String title = "仪式商城";
        switch (tab) {
            case 1:
                title = "仪式鲜花";
                break;

            case 2:
                title = "仪式蛋糕";
                break;

            case 3:
                title = "仪式礼品";
                break;

            case 4:
                title = "仪式场景";
                break;

            case 5:
                title = "仪式套餐";
                break;
            case 6:
                title = "仪式文旅";
                break;

            case 7:
                title = "仪式娱乐";
                break;

            case 8:
                title = "仪式策划";
                break;
            default:
                break;
        }
        return title;
    }

    public static String getMethodName(int tab) {

        // Returns an empty string for any tab outside 1 to 8.
        String methodName = "";
        switch (tab) {
            case 1:
                methodName = "flower";
                break;

            case 2:
                methodName = "cake";
                break;

            case 3:
                methodName = "gift";
                break;

            case 4:
                methodName = "scene";
                break;

            case 5:
                methodName = "meal";
                break;
            case 6:
                methodName = "travel";
                break;

            case 7:
                methodName = "game";
                break;

            case 8:
                methodName = "plan";
                break;
            default:
                break;
        }
        return methodName;
    }

    public static String getRiteAlerts(int tab) {

        // Tab 1 gives "2", tab 2 gives "1,2", and every other tab keeps "1".
        String alerts = "1";
        switch (tab) {
            case 1:
                alerts = "2";
                break;

            case 2:
                alerts = "1,2";
                break;
            default:
                break;
        }
        return alerts;
    }

}
