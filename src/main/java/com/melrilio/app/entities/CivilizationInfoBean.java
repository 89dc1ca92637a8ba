package com.melrilio.app.entities;

/**
 * Civilization card exchange record; all values are display strings.
 */
public class CivilizationInfoBean {
    private String remark;
    private String create_time;
    /**
     * Shown as sent; the client does no arithmetic on it.
     */
    private String num_info;

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNum_info() {
        return num_info;
    }
}
