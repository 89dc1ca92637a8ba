package com.melrilio.app.entities;

/**
 * Civilization card that can be exchanged; snow_id is sent as card_id.
 */
public class CivilizationBean {
    /**
     * Has no setters; every field is filled from the parsed reply.
     */
    private String snow_id;
    private String ico;
    private String name;
    private String info;

    public String getSnow_id() {
        return snow_id;
    }

    public String getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
