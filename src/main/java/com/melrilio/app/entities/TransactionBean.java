/*
 * Holds one record line as four strings, snow_id, create_time, type_info and money_info, with
 * plain getters and setters. money_info stays text, so its sign and amount are whatever the setter
 * received.
 */
package com.melrilio.app.entities;

/**
 * 我的E币 -> 查看 -> 我的 E 币交易记录
 */

public class TransactionBean {
    private String snow_id;
    private String create_time;
    private String type_info;
    private String money_info;

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getType_info() {
        return type_info;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }

    public String getMoney_info() {
        return money_info;
    }

    public void setMoney_info(String money_info) {
        this.money_info = money_info;
    }
}
