/*
 * Holds an is_rmb flag, a type string, ShippingBean options in express_list, an AddressBean, and
 * goods split into list and disable_list the same way CartInfoBean splits them. Every accessor
 * stores or returns the reference as given, with no copying or defaults.
 */
package com.melrilio.app.entities;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderBean {
    /**
     * An int, so it reads 0 when never set.
     */
    private int is_rmb;
    private String type;
    /**
     * Uses the same ShippingBean type as the shipping options on ConfirmGoodsBean.
     */
    private ArrayList<ShippingBean> express_list;
    private AddressBean address;
    private List<ConfirmGoodsBean> list;
    private List<ConfirmGoodsBean> disable_list;

    public int getIs_rmb() {
        return is_rmb;
    }

    public void setIs_rmb(int is_rmb) {
        this.is_rmb = is_rmb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ShippingBean> getExpress_list() {
        return express_list;
    }

    public void setExpress_list(ArrayList<ShippingBean> express_list) {
        this.express_list = express_list;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<ConfirmGoodsBean> getList() {
        return list;
    }

    public void setList(List<ConfirmGoodsBean> list) {
        this.list = list;
    }

    public List<ConfirmGoodsBean> getDisable_list() {
        return disable_list;
    }

    public void setDisable_list(List<ConfirmGoodsBean> disable_list) {
        this.disable_list = disable_list;
    }
}
