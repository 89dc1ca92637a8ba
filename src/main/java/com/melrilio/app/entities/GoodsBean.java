package com.melrilio.app.entities;

/**
 * Goods card in the home, mall, search and guess lists, where snow_id is the goods id; the
 * collect list gives the goods id in goods_id instead. Prices stay strings.
 */
public class GoodsBean {
    private String snow_id;
    /**
     * Only the collect list fills goods_id; elsewhere read snow_id, which is then the goods id.
     */
    private String goods_id;
    private String goods_name;
    private String goods_intro;
    private String img;
    private String price;
    private String market_price;
    /**
     * An int unlike the prices, so a value missing from the reply stays 0.
     */
    private int collect_num_info;

    public String getSnow_id() {
        return snow_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_intro() {
        return goods_intro;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getCollect_num_info() {
        return collect_num_info;
    }
}
