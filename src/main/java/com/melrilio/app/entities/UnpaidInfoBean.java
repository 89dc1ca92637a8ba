package com.melrilio.app.entities;

/**
 * Unpaid order to pay. looptime is the seconds left to pay, and zero or less shows no countdown;
 * intro holds #looptime# where the remaining time goes.
 */
public class UnpaidInfoBean {
    private String oid;
    private String amount;
    private String intro;
    private int looptime;
    /**
     * URL of the e-CNY payment QR code.
     */
    private String qrcode;
    /**
     * Parsed by CustomObjectDeserializer, so it is null when the server sends anything but an
     * object.
     */
    private UnpaidParamBean param;

    public String getOid() {
        return oid;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Replace #looptime# with the remaining time before showing it.
     */
    public String getIntro() {
        return intro;
    }

    /**
     * In seconds, so 90 is a minute and a half; 0 or a negative value shows no countdown.
     */
    public int getLooptime() {
        return looptime;
    }

    public String getQrcode() {
        return qrcode;
    }

    public UnpaidParamBean getParam() {
        return param;
    }
}
