/*
 * Holds one string, adpid, behind a plain getter and setter.
 */
package com.melrilio.app.entities;

public class AdvertIdBean {

    private String adpid;

    public String getAdpid() {
        return adpid;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }
}
