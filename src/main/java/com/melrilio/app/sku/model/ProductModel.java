package com.melrilio.app.sku.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spec values of a product, one list per attribute group, and the stock of each purchasable
 * combination keyed by its member ids joined with ";".
 */
public class ProductModel {

    /**
     * One inner list per group, in the same order as the ids in a stock key.
     */
    private final List<List<AttributeMembersEntity>> attributes = new ArrayList<>();
    /**
     * Keys list member ids in group order, such as "1;11"; skuCollection adds the partial keys.
     */
    private final Map<String, BaseSkuModel> productStocks = new HashMap<>();

    public List<List<AttributeMembersEntity>> getAttributes() {
        return attributes;
    }

    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    /**
     * One value of an attribute group. Status 0 is unchecked, 1 is checked, 2 is disabled.
     */
    public static class AttributeMembersEntity {

        private final int attributeGroupId;
        private final int attributeMemberId;
        private final String name;
        /**
         * Only status changes; group, member id and name are fixed at construction.
         */
        private int status;

        public AttributeMembersEntity(int attributeGroupId, int attributeMemberId, String name) {
            this.attributeGroupId = attributeGroupId;
            this.attributeMemberId = attributeMemberId;
            this.name = name;
        }

        public int getAttributeGroupId() {
            return attributeGroupId;
        }

        public int getAttributeMemberId() {
            return attributeMemberId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
