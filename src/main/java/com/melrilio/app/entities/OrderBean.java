/*
 * Carries one entry of an order list: an id, money values kept as strings, an is_rmb flag, a
 * button-flag holder and the goods lines. It only stores values and parses or checks none of them,
 * so callers show the strings as given.
 */
package com.melrilio.app.entities;

import java.util.List;

/**
 * 「我的订单列表」的正单实体
 */

public class OrderBean {
    private String oid;
    /**
     * The amount fields are strings, so no sum or rounding happens here; any arithmetic must parse
     * them first.
     */
    private String amount;
    private int is_rmb;
    private String goods_amount;
    private String express_fee_info;
    private String order_msg;
    /**
     * Holds raw action flags only; its getButtons() turns them into the button list.
     */
    private OrderButtonsBean order_btn;
    private String create_time;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it are
     * seen by this object.
     */
    private List<OrdersGoodsBean> goods;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getIs_rmb() {
        return is_rmb;
    }

    public void setIs_rmb(int is_rmb) {
        this.is_rmb = is_rmb;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getExpress_fee_info() {
        return express_fee_info;
    }

    public void setExpress_fee_info(String express_fee_info) {
        this.express_fee_info = express_fee_info;
    }

    public String getOrder_msg() {
        return order_msg;
    }

    public void setOrder_msg(String order_msg) {
        this.order_msg = order_msg;
    }

    public OrderButtonsBean getOrder_btn() {
        return order_btn;
    }

    public void setOrder_btn(OrderButtonsBean order_btn) {
        this.order_btn = order_btn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<OrdersGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrdersGoodsBean> goods) {
        this.goods = goods;
    }
}
