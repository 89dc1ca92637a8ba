package com.melrilio.app.sku.model;

import com.melrilio.app.entities.GoodsSpecsMixBean;

/**
 * Price and stock of one spec combination, or of the goods before a spec is chosen, plus the
 * quantity picked for it.
 */
public class BaseSkuModel {

    /** Spec price id sent to the server; empty for the goods without a chosen spec. */
    private String id;
    private String price;
    private int stock;
    /** Most that can be bought at once. */
    private int max;
    /** Chosen quantity. */
    private int count;
    /** The combination's values, as readable text. */
    private String key;

    /**
     * Used for the goods with no spec and for the parts built by skuCollection; stock and count
     * start at 0.
     */
    public BaseSkuModel() {
    }

    /**
     * A purchasable combination: at most its stock can be bought, and its values joined with
     * commas describe it.
     */
    public BaseSkuModel(GoodsSpecsMixBean mix) {
        id = mix.getSnow_id();
        price = mix.getPrice();
        stock = mix.getStock();
        // max starts at the stock; setMax_num can change it later.
        max = mix.getStock();
        key = mix.getStr();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMax() {
        return max;
    }

    /**
     * Sets the value getMax returns.
     */
    public void setMax_num(int max) {
        this.max = max;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getKey() {
        return key;
    }
}
