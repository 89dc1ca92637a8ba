/*
 * Splits ConfirmGoodsBean entries into two lists, list and disable_list, each stored and returned
 * as the same reference with no copying, and null until set.
 */
package com.melrilio.app.entities;

import java.util.List;

public class CartInfoBean {
    private List<ConfirmGoodsBean> list;
    private List<ConfirmGoodsBean> disable_list;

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
