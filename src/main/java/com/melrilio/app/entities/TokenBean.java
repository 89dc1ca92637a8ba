package com.melrilio.app.entities;

/**
 * Reply to sign in and sign up; token is sent with every later request.
 */
public class TokenBean {
    /**
     * Only field, with no setter, so it comes from the reply.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
