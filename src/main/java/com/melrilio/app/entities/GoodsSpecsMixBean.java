package com.melrilio.app.entities;

/**
 * One purchasable spec combination. snow_id is its spec_price_id, and str joins its values with
 * commas in the same order as the product's specs.
 */
public class GoodsSpecsMixBean {
    private String snow_id;
    private String price;
    private int stock;
    private String str;

    public String getSnow_id() {
        return snow_id;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Splitting on commas gives one value per spec group, in group order.
     */
    public String getStr() {
        return str;
    }
}
