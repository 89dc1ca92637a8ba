/*
 * Collects a list of cart ids with an express_id and a remark.
 */
package com.melrilio.app.entities;

import java.util.ArrayList;
import java.util.List;

public class ConfirmJsonBean {
    private List<String> cart_id;
    private String express_id;
    private String remark;

    public List<String> getCart_id() {
        return cart_id;
    }

    public void setCart_id(List<String> cart_id) {
        this.cart_id = cart_id;
    }

    public String getExpress_id() {
        return express_id;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Creates cart_id on first use, then appends; duplicates and null ids are appended as given,
     * so the list keeps call order.
     */
    public void addCart(String cartId) {
        if (cart_id == null) {
            cart_id = new ArrayList<>();
        }
        cart_id.add(cartId);
    }
}
