package com.melrilio.app.entities;

/**
 * Pay state of an order; status 1 means paid.
 */
public class PayStateBean {
    private int status;

    public int getStatus() {
        // Any value other than 1 means the order is not yet paid.
        return status;
    }
}
