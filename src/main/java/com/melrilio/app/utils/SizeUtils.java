/*
 * Converts between dp, sp and pixels using the display density and font scale from the app
 * instance's resources. Each method adds 0.5 before the int cast so that positive values round to
 * the nearest whole number.
 */
package com.melrilio.app.utils;

import com.melrilio.app.base.LzYcApp;

public class SizeUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpVal) {
        float scale = LzYcApp.getInstance().getResources().getDisplayMetrics().density;
        // E.g. 6 dp at density 2.75 gives 16.5, plus 0.5 makes 17 px.
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素)的单位 转成为 dp
     */
    public static int px2dp(float pxVal) {
        float scale = LzYcApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(float spVal) {
        // Uses scaledDensity, which includes the user's font size setting, so sp values follow
        // that setting.
        float fontScale = LzYcApp.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spVal * fontScale + 0.5f);
    }

    public static int px2sp(float pxVal) {
        final float scale =
                LzYcApp.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxVal / scale + 0.5f);
    }
}
