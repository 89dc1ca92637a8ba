/*
 * Pairs an ArrayList of GoodsSpecsBean entries (spec) with an ArrayList of GoodsSpecsMixBean
 * entries (spec_list); both are stored and returned as given, null until set.
 */
package com.melrilio.app.entities;

import java.util.ArrayList;

public class CartSpecsBean {
    private ArrayList<GoodsSpecsBean> spec;
    private ArrayList<GoodsSpecsMixBean> spec_list;

    public ArrayList<GoodsSpecsBean> getSpec() {
        return spec;
    }

    public void setSpec(ArrayList<GoodsSpecsBean> spec) {
        this.spec = spec;
    }

    public ArrayList<GoodsSpecsMixBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(ArrayList<GoodsSpecsMixBean> spec_list) {
        this.spec_list = spec_list;
    }
}
