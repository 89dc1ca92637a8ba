/*
 * Holds one record line as five strings: an id, a creation time and three ready-made info texts.
 * Plain getters and setters store them, and nothing is parsed or formatted, so each value is shown
 * as received.
 */
package com.melrilio.app.entities;

/**
 * 我的火星点 -> 点击火星点 -> “我的”火星点明细记录
 */

public class TinderInfoBean {
    /**
     * Kept as a string; nothing here compares or orders by it.
     */
    private String snow_id;
    private String create_time;
    private String fire_info;
    private String fire_type_info;
    private String type_info;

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

    public String getFire_info() {
        return fire_info;
    }

    public void setFire_info(String fire_info) {
        this.fire_info = fire_info;
    }

    public String getType_info() {
        return type_info;
    }

    public void setType_info(String type_info) {
        this.type_info = type_info;
    }

    public String getFire_type_info() {
        return fire_type_info;
    }

    public void setFire_type_info(String fire_type_info) {
        this.fire_type_info = fire_type_info;
    }
}
