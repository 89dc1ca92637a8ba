package com.melrilio.app.entities;

/**
 * Mall tab; snow_id is sent as cate_id when the tab's goods are loaded.
 */
public class CategoryBean {
    /**
     * A string id, passed unchanged as cate_id.
     */
    private String snow_id;
    private String name;

    public String getSnow_id() {
        return snow_id;
    }

    public String getName() {
        return name;
    }
}
