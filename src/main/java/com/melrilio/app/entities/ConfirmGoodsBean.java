/*
 * Describes one goods entry with ids, name, price, quantity, stock, remark and a chosen shipping
 * option. Two transient fields, itemType and isChecked, carry local state that is not part of the
 * serialized data. getShipping falls back to the first entry of shipping_list and stores it, while
 * getShippingId reads the stored field directly, so the id is filled in only after getShipping or
 * setShipping has run.
 */
package com.melrilio.app.entities;

import java.util.ArrayList;

public class ConfirmGoodsBean {
    private String snow_id;
    private String goods_id;
    private String goods_name;
    private String disabled_info;
    private String img;
    private String spec_price_id;
    private String cart_id;
    private String spec_price_name;
    private String sku;
    private String price;
    private int num;
    private int is_spec;
    private int stock;
    private String remark;
    private ShippingBean shipping;
    private ArrayList<ShippingBean> shipping_list;
    /**
     * Transient, so Java serialization skips itemType and isChecked; they hold only values set
     * locally through the constructor or setters.
     */
    private transient int itemType;
    private transient boolean isChecked;

    public ConfirmGoodsBean() {
    }

    /**
     * Creates an entry with only itemType set; every other field keeps its default, null or 0.
     */
    public ConfirmGoodsBean(int itemType) {
        this.itemType = itemType;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDisabled_info() {
        return disabled_info;
    }

    public void setDisabled_info(String disabled_info) {
        this.disabled_info = disabled_info;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSpec_price_id() {
        return spec_price_id;
    }

    public void setSpec_price_id(String spec_price_id) {
        this.spec_price_id = spec_price_id;
    }

    public String getSpec_price_name() {
        return spec_price_name;
    }

    public void setSpec_price_name(String spec_price_name) {
        this.spec_price_name = spec_price_name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(int is_spec) {
        this.is_spec = is_spec;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Picks disabled_info when invalid is true and spec_price_name otherwise; either may be null.
     */
    public String getItemInfo(boolean invalid) {
        return invalid ? disabled_info : spec_price_name;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Lazily defaults the selection: with shipping null and shipping_list [A, B], this sets
     * shipping to A and returns A, and later calls return A without looking at the list. With a
     * null or empty list and no selection, it returns null.
     */
    public ShippingBean getShipping() {
        if (shipping == null && shipping_list != null && shipping_list.size() > 0) {
            shipping = shipping_list.get(0);
        }
        return shipping;
    }

    /**
     * Reads the field rather than calling getShipping, so it returns an empty string until a
     * selection has been stored, even when shipping_list has entries; otherwise it passes through
     * whatever getExpress_id returns.
     */
    public String getShippingId() {
        return shipping == null ? "" : shipping.getExpress_id();
    }

    public void setShipping(ShippingBean shipping) {
        this.shipping = shipping;
    }

    public ArrayList<ShippingBean> getShipping_list() {
        return shipping_list;
    }

    public void setShipping_list(ArrayList<ShippingBean> shipping_list) {
        this.shipping_list = shipping_list;
    }
}
