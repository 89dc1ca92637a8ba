package com.melrilio.app.http;

import java.util.List;

/**
 * One page of a paged list; the list key is also data. A page shorter than the requested limit
 * is the last one.
 */
public class PageBean<T> {
    /**
     * Named data to match the reply's list key.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
