package com.melrilio.app.sku;

import com.melrilio.app.sku.model.BaseSkuModel;

/**
 * 回传查询结果 通过baseSku 知道商品价格  库存
 * <p>
 * string 中存有 点击后，商品选择信息
 */
public interface OnViewChangeCallback {
    /**
     * The window treats a string containing "已选：" as meaning every specification has been chosen.
     */
    void onResult(BaseSkuModel baseSku, String string);

}
