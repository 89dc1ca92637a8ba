package com.melrilio.app.entities;

/**
 * Goods row of an order; price stays a string and num is the number of units.
 */
public class OrdersGoodsBean extends BasicOrderBean {
    private String goods_id;
    private String img;
    private String goods_name;
    /**
     * May be empty when the goods has no spec.
     */
    private String spec_price_name;
    private String price;
    /**
     * A unit count; price stays a string and is not multiplied here.
     */
    private int num;

    public String getGoods_id() {
        return goods_id;
    }

    public String getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_price_name() {
        return spec_price_name;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
