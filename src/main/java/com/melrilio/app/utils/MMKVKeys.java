/*
 * Groups string key constants so that code storing a value and code reading it use the same key
 * spelling.
 */
package com.melrilio.app.utils;

public class MMKVKeys {
    public static final String AUTHORIZATION = "authorization";
    public static final String SERVICE_KEY = "serviceKey";

    public static final String APP_CONFIG = "appConfig";

    public static final String PUSH_MESSAGE = "pushMessage";

    public static final String DAILY_ADV_STATE = "dailyAdvState";
    public static final String DAILY_ADV_NUM = "dailyAdvNum";

}
