package com.melrilio.app.entities;

/**
 * Row of the flattened order list. itemType is 0 goods, 1 first goods row, 2 empty placeholder or
 * 3 footer; orderId is the parent order's oid. Both are set on the client, never from the payload.
 */
public class BasicOrderBean {
    /**
     * transient keeps these out of Java serialization and out of JSON mappers that skip transient
     * fields.
     */
    private transient int itemType;
    private transient String orderId;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
