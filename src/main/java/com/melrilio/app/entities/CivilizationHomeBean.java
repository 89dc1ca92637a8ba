/*
 * Holds an info string and a public list of CivilizationBean entries.
 */
package com.melrilio.app.entities;

import java.util.List;

public class CivilizationHomeBean {

    private String info;

    public List<CivilizationBean> data;


    /**
     * Returns an empty string instead of null.
     */
    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<CivilizationBean> getData() {
        return data;
    }

    public void setData(List<CivilizationBean> data) {
        this.data = data;
    }
}
