/*
 * Single-method predicate that the picker's size, MIME type and duration filters implement.
 */
package com.melrilio.app.album;

public interface Filter<T> {

    boolean filter(T attributes);
}
