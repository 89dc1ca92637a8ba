/*
 * Holds the detail of one goods item: name, prices, sales and stock counts, several int flags, an
 * image list, spec data and a list of GoodsBean entries under guess. It is a plain holder; each
 * getter returns the stored value or reference unchanged, with no defaults or copying.
 */
package com.melrilio.app.entities;

import java.util.List;

public class GoodsInfoBean {
    private String snow_id;
    private String goods_name;
    /**
     * price and market_price are strings, so no numeric parsing or rounding happens here; callers
     * that compare or add them must parse them first.
     */
    private String price;
    private String market_price;
    /**
     * virtual_sales_num and the is_* fields are ints, so each reads 0 when never set.
     */
    private int virtual_sales_num;
    private int is_hot;
    private int is_spec;
    private int is_rmb;
    private String express_info;
    private String city_info;
    /**
     * image_list holds BannerBean entries and stays null until set.
     */
    private List<BannerBean> image_list;
    private int is_collect;
    /**
     * spec and spec_list use the same element types as CartSpecsBean, but are declared as List
     * rather than ArrayList.
     */
    private List<GoodsSpecsBean> spec;
    private List<GoodsSpecsMixBean> spec_list;
    private List<GoodsBean> guess;
    /**
     * stock is an int and reads 0 when never set; nothing here ties it to the entries in
     * spec_list.
     */
    private int stock;

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getVirtual_sales_num() {
        return virtual_sales_num;
    }

    public void setVirtual_sales_num(int virtual_sales_num) {
        this.virtual_sales_num = virtual_sales_num;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(int is_spec) {
        this.is_spec = is_spec;
    }

    public int getIs_rmb() {
        return is_rmb;
    }

    public void setIs_rmb(int is_rmb) {
        this.is_rmb = is_rmb;
    }

    public String getExpress_info() {
        return express_info;
    }

    public void setExpress_info(String express_info) {
        this.express_info = express_info;
    }

    public String getCity_info() {
        return city_info;
    }

    public void setCity_info(String city_info) {
        this.city_info = city_info;
    }

    public List<BannerBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<BannerBean> image_list) {
        this.image_list = image_list;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<GoodsSpecsBean> getSpec() {
        return spec;
    }

    public void setSpec(List<GoodsSpecsBean> spec) {
        this.spec = spec;
    }

    public List<GoodsSpecsMixBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<GoodsSpecsMixBean> spec_list) {
        this.spec_list = spec_list;
    }

    public List<GoodsBean> getGuess() {
        return guess;
    }

    public void setGuess(List<GoodsBean> guess) {
        this.guess = guess;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
