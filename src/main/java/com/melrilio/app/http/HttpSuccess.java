/*
 * Unwraps a response envelope. A nonzero code is thrown as a RequestException, which sends it to
 * the stream's error path. Otherwise data goes to onSuccess, and the message is used when data is
 * absent.
 */
package com.melrilio.app.http;

import io.reactivex.functions.Consumer;

public abstract class HttpSuccess<T> implements Consumer<HttpResponse<T>> {
    @Override
    public void accept(HttpResponse<T> response) throws Exception {
        if (response.getCode() != 0) {
            throw new RequestException(response.getCode(), response.getMsg());
        } else if (response.getData() != null) {
            onSuccess(response.getData());
        } else {
            //没有data时把msg作为结果传给onSuccess，失败则传null
            try {
                // The cast is unchecked at runtime, so a type mismatch shows up inside onSuccess,
                // and any exception there leads to a second call with null.
                onSuccess((T) response.getMsg());
            } catch (Exception e) {
                onSuccess(null);
            }
        }
    }

    //成功回调
    protected abstract void onSuccess(T result);
}
