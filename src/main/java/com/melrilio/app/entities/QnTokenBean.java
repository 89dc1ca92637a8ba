package com.melrilio.app.entities;

/**
 * Upload token; param is passed to the upload service as the x:param variable.
 */
public class QnTokenBean {
    /**
     * Both values come only from the reply; there are no setters.
     */
    private String token;
    private String param;

    public String getToken() {
        return token;
    }

    public String getParam() {
        return param;
    }
}
