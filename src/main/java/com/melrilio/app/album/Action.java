/*
 * Callback that receives a single result of type T.
 */
package com.melrilio.app.album;

public interface Action<T> {

    void onAction(T result);

}
