package com.melrilio.app.entities;

/**
 * Advert with an image; jump_type 1 opens the goods jump_value, 2 the in-app web page jump_value
 * titled adv_name, and 3 the outside browser.
 */
public class AdvertBean {
    private String img;
    /**
     * A plain int, so an absent value reads as 0, which is none of the listed jump types.
     */
    private int jump_type;
    private String jump_value;
    private String adv_name;

    public String getImg() {
        return img;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public String getAdv_name() {
        return adv_name;
    }
}
