/*
 * Groups a list of CategoryBean entries (cate), one AdvertBean (adv) and a list of GoodsBean
 * entries (push); each accessor stores or returns the reference as given, null until set.
 */
package com.melrilio.app.entities;

import java.util.List;

public class MallHomeInfo {
    private List<CategoryBean> cate;
    private AdvertBean adv;
    private List<GoodsBean> push;

    public List<CategoryBean> getCate() {
        return cate;
    }

    public void setCate(List<CategoryBean> cate) {
        this.cate = cate;
    }

    public AdvertBean getAdv() {
        return adv;
    }

    public void setAdv(AdvertBean adv) {
        this.adv = adv;
    }

    public List<GoodsBean> getPush() {
        return push;
    }

    public void setPush(List<GoodsBean> push) {
        this.push = push;
    }
}
