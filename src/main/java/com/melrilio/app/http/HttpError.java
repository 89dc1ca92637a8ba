/*
 * Turns any error from a request stream into an int code and a message, then hands both to the
 * subclass's onRequestError. Server-reported failures keep their own code and message. Every other
 * failure gets a fixed negative code chosen by its kind.
 */
package com.melrilio.app.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.utils.CommonUtils;

import io.reactivex.functions.Consumer;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HttpError implements Consumer<Throwable> {
    @Override
    public void accept(Throwable e) {
        e.printStackTrace();
        int code;
        // Every branch except the RequestException one keeps this default. An exception with no
        // message gives the text "error: null".
        String msg = "error: " + e.getMessage();
        if (e instanceof RequestException) {
            RequestException requestException = (RequestException) e;
            code = requestException.getCode();
            msg = requestException.getMessage();
        } else if (e instanceof HttpException) {
            // HTTP status failures become -200000 minus the status, so a 404 gives -200404.
            code = -200000 - ((HttpException) e).code();
        } else if (e instanceof ConnectException
                || (e instanceof UnknownHostException)
                || (e instanceof InterruptedIOException)
                || (e instanceof SSLException)) {
            //1.网络不通
            //2.连接异常 3.请求被中断
            if (!CommonUtils.isNetworkConnected(LzYcApp.getInstance().getApplicationContext())) {
                //手机网络未连接
                code = -200004;
            } else {
                // The device reports a network, yet connecting, resolving, the read or TLS still
                // failed. -200004 above marks no network at all.
                code = -200001;
            }
        } else if (e instanceof IllegalStateException
                || e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parsing and illegal-state failures share -200002. Anything not matched falls through
            // to -200003.
            code = -200002;
        } else {
            code = -200003;
        }
        onRequestError(code, msg);
    }

    //错误回调
    protected abstract void onRequestError(int code, String msg);
}
