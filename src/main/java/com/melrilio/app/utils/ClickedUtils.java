/*
 * Routes an advert tap by its jump type. Type 1 opens product details with the jump value and
 * image, type 2 opens an in-app web page through an action-string Intent, and type 3 sends the
 * jump value to an external browser. Any other type does nothing.
 */
package com.melrilio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melrilio.app.entities.AdvertBean;
import com.melrilio.app.mall.ProductDetailsActivity;

public class ClickedUtils {

    public static void onAdsClicked(Context context, AdvertBean item) {

        switch (item.getJump_type()) {
            case 1:
                ProductDetailsActivity.startGoodsDetailsActivity(context,
                        item.getJump_value(), item.getImg());
                break;
            case 2:
                gotoWebActivity(context, item.getAdv_name(), item.getJump_value());
                break;
            case 3:
                gotoExternalBrowser(context, item.getJump_value());
                break;
            default:
        }
    }

    public static void gotoExternalBrowser(Context context, String url) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Wrapping the intent in createChooser makes the system show the app picker each time
        // instead of going straight to a default browser.
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    public static  void gotoWebActivity(Context context, String adv_name, String jump_value) {
        // An implicit intent resolved by its action string; it carries the title and value under
        // the H5_TITLE and H5_VALUE keys.
        Intent intent = new Intent("android.intent.action.lzyc.WebActivity");
        intent.putExtra(Constants.H5_TITLE, adv_name);
        intent.putExtra(Constants.H5_VALUE, jump_value);
        context.startActivity(intent);
    }
}
