package com.melrilio.app.entities;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters, copied as they are into a PayReq.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as strings as sent, since PayReq takes every value as a string.
     */
    private String timestamp;
    /**
     * The key is "package", which is a Java keyword.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
