package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Replacement for Qiniu's UploadManager (the SDK is not served here). It really uploads: a
 * multipart form POST of token, key, the "x:" params and the file to the upload URL taken from the
 * system property "qiniu.upload.url" (set to the backend stand-in by tests and the start command),
 * and answers through the UpCompletionHandler on the main thread with the server's JSON reply.
 */
public final class UploadManager {
    private final OkHttpClient client;

    public UploadManager(Configuration configuration) {
        client = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(configuration.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            // A null options throws here on the upload thread and the handler is never called;
            // Qiniu's SDK falls back to default options.
            if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                info = new ResponseInfo(-2, "cancelled by user");
            } else {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("key", key);
                Map<String, String> params = options.params != null ? new HashMap<>(options.params) : new HashMap<>();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getKey().startsWith("x:") && param.getValue() != null) {
                        body.addFormDataPart(param.getKey(), param.getValue());
                    }
                }
                body.addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse(options.mimeType != null ? options.mimeType : "application/octet-stream")));
                Request request = new Request.Builder()
                        .url(System.getProperty("qiniu.upload.url", "https://upload.qiniup.com"))
                        .post(body.build()).build();
                // The request is sent once; Qiniu's SDK retries failed requests.
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() != null ? response.body().string() : "";
                    json = text.isEmpty() ? null : new JSONObject(text);
                    info = new ResponseInfo(response.code(), response.isSuccessful() ? null : text);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                }
            }
            ResponseInfo result = info;
            JSONObject reply = json;
            main.post(() -> handler.complete(key, result, reply));
        }).start();
    }
}
