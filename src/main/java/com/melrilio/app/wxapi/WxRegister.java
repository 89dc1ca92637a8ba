/*
 * Registers this app with the WeChat Open SDK each time a broadcast arrives, creating a new API
 * handle per call.
 */
package com.melrilio.app.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // The app ID is left null here and given to registerApp instead; false turns off signature
        // checking.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null, false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


    }
}
