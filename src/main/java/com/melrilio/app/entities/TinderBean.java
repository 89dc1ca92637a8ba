package com.melrilio.app.entities;

/**
 * Tinder (fire point) balance of one kind; value is a display string, and is_exchange 1 shows the
 * exchange button.
 */
public class TinderBean {
    private String ico;
    private String name;
    private String value;
    private int is_exchange;

    public String getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Any value other than 1 hides the exchange button; a missing key stays 0.
     */
    public int getIs_exchange() {
        return is_exchange;
    }
}
