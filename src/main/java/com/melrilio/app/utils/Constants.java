/*
 * Shared constants: payment broadcast action and extra key, activity request codes, server
 * endpoints, extra keys for web pages, RecyclerView item view types, a page size and negative
 * codes for network failures. The view types are distinct ints from 0 to 7.
 */
package com.melrilio.app.utils;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String PAY_RECEIVE_ACTION = "com.yesjee.PAYMENT_CHANGED";
    public static final String PAY_WX_KEY = "wx_info";
    /*RequestCode*/
    public static final int CAMERA_REQUEST_CODE = 10;
    public static final int GALLERY_REQUEST_CODE = 11;
    public static final int CROP_REQUEST_CODE = 12;

    public static final String BASE_URL = "https://api.shop.example/v1/";
    public static final String SERVICE_URL = "https://web.shop.example/v1/agree/user";
    public static final String SECRET_URL = "https://web.shop.example/v1/agree/secret";
    /**
     * Extra keys that ClickedUtils.gotoWebActivity puts on its web page intent.
     */
    public static final String H5_TITLE = "h5_title";
    public static final String H5_VALUE = "h5_value";

    /**
     * The recycler view item type
     */
    public static final int ITEM_ITEM = 0;
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_EMPTY = 2;
    /**
     * The type GoodsSpecsAdapter gives its quantity row; it must stay different from 0, the
     * default view type of the spec rows.
     */
    public static final int ITEM_FOOTER = 3;
    public static final int ITEM_INVALID = 4;
    public static final int ITEM_TITLE = 5;
    public static final int ITEM_INVALID_HEADER = 6;
    public static final int ITEM_INVALID_FOOTER = 7;

    public static final int PAGE_NUM = 15;

    /* 网络统一错误*/
    public final static int HTTP_ERROR = -200000;
    /**
     * Failure codes run consecutively from -200000 down to -200004.
     */
    public final static int CONNECT_ERROR = -200001;
    public final static int PARSE_ERROR = -200002;
    public final static int UNKNOWN_ERROR = -200003;
    public final static int NETWORK_ERROR = -200004;

}
