package com.melrilio.app.http;

/**
 * Carries the server's code and message of a failed reply; getMessage returns the message
 * unchanged, so HttpError can pass both on.
 */
public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * The server's own code from the reply, not an HTTP status.
     */
    public int getCode() {
        return code;
    }
}
