package com.melrilio.app.sku;

import android.text.TextUtils;

import com.melrilio.app.sku.model.BaseSkuModel;
import com.melrilio.app.sku.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Builds the stock table of a spec picker and shows its current selection.
 */
public class SkuUtil {

    private SkuUtil() {
    }

    /**
     * Returns the values without repeats, in first-seen order; null gives an empty list.
     */
    public static List<String> ifRepeat(List<String> values) {
        // LinkedHashSet drops repeats but keeps first-seen order, so [a, b, a] gives [a, b].
        return values == null ? new ArrayList<>() : new ArrayList<>(new LinkedHashSet<>(values));
    }

    /**
     * Splits a combination's comma-joined values.
     */
    public static String[] convertStrToArray(String str) {
        // str must not be null; "red,XL" gives [red, XL], and an empty string gives one empty
        // value.
        return str.split(",");
    }

    /**
     * Adds to the combinations every non-empty part of each, keyed by its member ids joined with
     * ";" in the same order as the full key. A full combination keeps its own model; a part gets a
     * model whose stock is the total of the combinations that contain it. So "1;11" (stock 2) and
     * "1;12" (stock 0) give "1" stock 2, "11" stock 2 and "12" stock 0.
     */
    public static Map<String, BaseSkuModel> skuCollection(Map<String, BaseSkuModel> productStocks) {
        Map<String, BaseSkuModel> result = new HashMap<>();
        for (Map.Entry<String, BaseSkuModel> entry : productStocks.entrySet()) {
            String[] ids = entry.getKey().split(";");
            // Negative stock counts as 0 so it cannot lower a part's total.
            int stock = Math.max(0, entry.getValue().getStock());
            // Each bit mask below the full one picks a proper, non-empty subset of the ids.
            for (int mask = 1; mask < (1 << ids.length) - 1; mask++) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < ids.length; i++) {
                    if ((mask & (1 << i)) != 0) {
                        key.append(key.length() == 0 ? "" : ";").append(ids[i]);
                    }
                }
                BaseSkuModel part = result.get(key.toString());
                if (part == null) {
                    // Parts carry only stock; their price and id stay null.
                    part = new BaseSkuModel();
                    result.put(key.toString(), part);
                }
                // Summed as a long and capped at Integer.MAX_VALUE so large stocks cannot wrap
                // negative.
                part.setStock((int) Math.min(Integer.MAX_VALUE, (long) part.getStock() + stock));
            }
        }
        // Runs last, so a full combination keeps its own model even if some part has the same key.
        result.putAll(productStocks);
        return result;
    }

    /**
     * Shows the selection in the helper's popup. With a value picked in every group, that
     * combination becomes the current model and the popup gets its price and "已选：" with the
     * values. Otherwise the base model is current and the popup asks for the groups still open.
     */
    public static void setBabyShowData(SkuHelper helper) {
        // No groups at all counts as incomplete.
        boolean complete = !helper.getAdapters().isEmpty();
        StringBuilder key = new StringBuilder();
        StringBuilder names = new StringBuilder();
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < helper.getAdapters().size(); i++) {
            ProductModel.AttributeMembersEntity item = helper.getAdapters().get(i).getCurrentSelectedItem();
            if (item == null) {
                complete = false;
                String title = helper.getProjectType().get(i);
                // Groups without a title add nothing to the prompt.
                missing.append(TextUtils.isEmpty(title) ? "" : " " + title);
            } else {
                // Joined in adapter order, which must match the order of ids in the productStocks
                // keys.
                key.append(key.length() == 0 ? "" : ";").append(item.getAttributeMemberId());
                names.append(names.length() == 0 ? "" : " ").append('"').append(item.getName()).append('"');
            }
        }
        // A full key missing from the table also falls back to the base model.
        BaseSkuModel model = complete ? helper.getResult().get(key.toString()) : null;
        if (model != null) {
            helper.setCurSkuModel(model);
            helper.getBottomSheetDialog().onResult(model, "已选：" + names);
        } else {
            helper.setCurSkuModel(helper.getBaseSkuModel());
            helper.getBottomSheetDialog().onResult(helper.getBaseSkuModel(), "请选择" + missing);
        }
    }
}
