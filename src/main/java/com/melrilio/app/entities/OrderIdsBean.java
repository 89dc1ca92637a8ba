package com.melrilio.app.entities;

/**
 * Reply to placing an order; oid identifies the new orders on the pay screens.
 */
public class OrderIdsBean {
    private String oid;

    /**
     * One string even when several orders were placed.
     */
    public String getOid() {
        return oid;
    }
}
