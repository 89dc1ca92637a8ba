/*
 * Turns a Qiniu upload result into one of two overridable hooks. An upload counts as a success
 * only when the SDK reports OK and the response JSON holds a non-empty string at "data.path". Any
 * other outcome, including a missing field, ends in onFailed. It also serves as the cancellation
 * signal and always answers false.
 */
package com.melrilio.app.utils.qn;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OnUploadCallback implements UpCompletionHandler, UpCancellationSignal {
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            String path = null;
            try {
                // A missing "data" object or "path" field throws JSONException, which is routed to
                // onFailed like an empty path.
                JSONObject data = response.getJSONObject("data");
                path = data.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    onSuccess(key, path);
                } else {
                    onFailed();
                }
            } catch (JSONException e) {
                onFailed();
            }
        } else {
            onFailed();
        }
    }

    @Override
    public boolean isCancelled() {
        // The SDK polls this during the upload, and returning false means the upload is never
        // cancelled from here.
        return false;
    }

    /**
     * Both hooks are empty, so a subclass only overrides the outcomes it cares about.
     */
    protected void onSuccess(String key, String path) {

    }

    protected void onFailed() {

    }
}
