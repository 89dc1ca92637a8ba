/*
 * Holds a verify_id and a verify_img string.
 */
package com.melrilio.app.entities;

public class ImageCodeBean {
    private String verify_id;
    private String verify_img;

    public String getVerify_id() {
        return verify_id;
    }

    public void setVerify_id(String verify_id) {
        this.verify_id = verify_id;
    }

    /**
     * Strips a data URI header: "data:image/png;base64,XYZ" becomes "XYZ", and strings without the
     * prefix return unchanged. verify_img must be set first, since a null value throws
     * NullPointerException.
     */
    public String getVerify_img() {
        if (verify_img.startsWith("data:image")) {
            int start = verify_img.indexOf(",");
            return verify_img.substring(start + 1);
        }
        return verify_img;
    }

    public void setVerify_img(String verify_img) {
        this.verify_img = verify_img;
    }
}
