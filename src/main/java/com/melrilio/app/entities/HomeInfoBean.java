/*
 * Holds the home page's name and intro text, two advert lists, a notice list and two goods lists;
 * each getter returns its field as stored, with no copy or default.
 */
package com.melrilio.app.entities;

import java.util.List;

/**
 * Home page payload; each list may be null when the server leaves that section out.
 */
public class HomeInfoBean {
    private String name;
    private String intro;
    /**
     * loop and banner share the AdvertBean type, as push and goods share GoodsBean, so only the
     * field tells which section a list feeds.
     */
    private List<AdvertBean> loop;
    private List<NoticeBean> notice;
    private List<AdvertBean> banner;
    private List<GoodsBean> push;
    private List<GoodsBean> goods;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public List<AdvertBean> getLoop() {
        return loop;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<AdvertBean> getBanner() {
        return banner;
    }

    public List<GoodsBean> getPush() {
        return push;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
