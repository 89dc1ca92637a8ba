/*
 * Holds the details of one order: recipient and address parts, a payment type with its text,
 * amounts and fees as strings, a button-flag holder and the goods lines. getDetailsAddress joins
 * the two address parts for display. Nothing here parses or checks a value, and each getter
 * returns exactly what was set.
 */
package com.melrilio.app.entities;

import java.util.List;

/**
 * 「我的订单详情」-> 订单及商品详细信息
 */

public class OrderInfoBean {
    private String oid;
    private String order_sn;
    private String realname;
    private String mobile;
    private String area_names;
    private String address;
    /**
     * The int pay_type and the string pay_type_info are set separately, and nothing in this class
     * ties one to the other.
     */
    private int pay_type;
    /**
     * The money fields are strings, so no arithmetic or rounding is done here.
     */
    private String amount;
    private String goods_amount;
    private String create_time;
    private int is_rmb;
    private String rmb_pic;
    private String express_fee;
    private String pay_type_info;
    private String order_msg;
    /**
     * Is the same flag holder the list entity uses; its getButtons() gives the actions for this
     * order.
     */
    private OrderButtonsBean order_btn;
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<OrdersGoodsBean> goods;//订单详情 - 商品列表

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_rmb() {
        return is_rmb;
    }

    public void setIs_rmb(int is_rmb) {
        this.is_rmb = is_rmb;
    }

    public String getRmb_pic() {
        return rmb_pic;
    }

    public void setRmb_pic(String rmb_pic) {
        this.rmb_pic = rmb_pic;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public String getPay_type_info() {
        return pay_type_info;
    }

    public void setPay_type_info(String pay_type_info) {
        this.pay_type_info = pay_type_info;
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

    public List<OrdersGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrdersGoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Concatenates area_names and address with no separator, e.g. "A区" + "1号" gives "A区1号". Java
     * string concatenation renders a null part as the text "null", so a null area_names with "1号"
     * gives "null1号".
     */
    public String getDetailsAddress() {
        return area_names + address;
    }
}
