package com.melrilio.app.http;

/**
 * Envelope of every server reply: code 0 means success, msg is the server's message and data the
 * payload, which may be null.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        // Any code other than 0 is a failure, and msg explains it.
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
