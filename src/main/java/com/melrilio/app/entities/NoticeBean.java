/*
 * Holds a snow_id and a title string, each behind a getter and setter with no checks, null until
 * set.
 */
package com.melrilio.app.entities;

public class NoticeBean {
    private String snow_id;
    private String title;

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
