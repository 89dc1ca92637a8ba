/*
 * Holds two payment-channel flags, each paired with its data, and derives from the flags whether
 * paying is possible and which channel is preselected.
 */
package com.melrilio.app.entities;

public class UnpaidParamBean {
    //微信
    private int is_wxpay;
    private WxPayBean wechatpaydata;
    //支付宝
    private int is_alipay;
    private String alipaydata;

    public int getIs_wxpay() {
        return is_wxpay;
    }

    public void setIs_wxpay(int is_wxpay) {
        this.is_wxpay = is_wxpay;
    }

    public WxPayBean getWechatpaydata() {
        return wechatpaydata;
    }

    public void setWechatpaydata(WxPayBean wechatpaydata) {
        this.wechatpaydata = wechatpaydata;
    }

    public int getIs_alipay() {
        return is_alipay;
    }

    public void setIs_alipay(int is_alipay) {
        this.is_alipay = is_alipay;
    }

    public String getAlipaydata() {
        return alipaydata;
    }

    public void setAlipaydata(String alipaydata) {
        this.alipaydata = alipaydata;
    }

    /**
     * True when either flag is exactly 1; with both flags 0, paying is off.
     */
    public boolean isEnablePay() {
        return is_alipay == 1 || is_wxpay == 1;
    }

    /**
     * Gives true only when the wx flag is 1 and the alipay flag is 0; with both flags at 1 it
     * gives false.
     */
    public boolean isCheckWx() {
        return is_alipay == 0 && is_wxpay == 1; // 默认勾选微信支付
    }
}
