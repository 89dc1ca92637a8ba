/*
 * Stores summary values of one order: a boolean payment flag, an item count, a total, a shipping
 * fee text, a state and a ready-made button list. getFooterDesc builds a caption from the count
 * and the fee.
 */
package com.melrilio.app.entities;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

public class OrdersFootBean extends BasicOrderBean {
    /**
     * 是否为E币支付
     */
    private boolean isE_CNY;
    /**
     * 订单商品总件数
     */
    private int goods_count;
    /**
     * 订单支付总金额
     */
    private String order_total;
    /**
     * 订单商品运费
     */
    private String shipping_fee;
    /**
     * 订单状态
     */
    private String order_state;
    /**
     * 按钮
     */
    private List<OrderButtonBean> button_list;

    public boolean isE_CNY() {
        return isE_CNY;
    }

    public void setE_CNY(boolean e_CNY) {
        isE_CNY = e_CNY;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public List<OrderButtonBean> getButton_list() {
        return button_list;
    }

    /**
     * The button list is stored as given here, unlike OrderButtonsBean, which derives its list
     * from flags; it stays null until set.
     */
    public void setButton_list(List<OrderButtonBean> button_list) {
        this.button_list = button_list;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both take the first branch: 3 items gives
     * "共3件商品  合计：". Any other fee text is put in full-width parentheses, e.g. 3 and "X" give
     * "共3件商品（X） 合计：". The first branch has two spaces before 合计 and the second has one.
     */
    public String getFooterDesc() {
        if (TextUtils.isEmpty(shipping_fee)) {
            return "共" + goods_count + "件商品  合计：";
        } else {
            return String.format(Locale.getDefault(), "共%d件商品（%s） 合计：",
                    goods_count, shipping_fee);
        }
    }
}
