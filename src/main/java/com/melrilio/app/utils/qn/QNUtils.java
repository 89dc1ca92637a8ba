/*
 * Uploads a file bean to Qiniu through one lazily created, shared UploadManager. The object key is
 * the bean's key followed by its extension name. The token's param is sent as the custom variable
 * "x:param". The same callback object is passed as both the completion handler and the
 * cancellation signal.
 */
package com.melrilio.app.utils.qn;

import com.melrilio.app.entities.QnFileBean;
import com.melrilio.app.entities.QnTokenBean;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.WeakHashMap;

public class QNUtils {
    private static UploadManager uploadManager;

    /**
     * The manager is built on first use and then reused for every later upload.
     */
    private static UploadManager getUploadManager() {
        if (uploadManager == null) {
            // Both the connect timeout and the response timeout are set to 300.
            Configuration configuration = new Configuration
                    .Builder()
                    .connectTimeout(300)
                    .responseTimeout(300)
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }

    public static void uploadFile(QnFileBean file, QnTokenBean token, OnUploadCallback callback) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("x:param", token.getParam());
        // This passes the custom params and the file's MIME type, with true for a CRC check and no
        // progress handler, and uses the callback as the cancellation signal.
        UploadOptions uploadOptions =
                new UploadOptions(
                        params,
                        file.getMimeType(),
                        true, null,
                        callback);
        UploadManager manager = getUploadManager();
        // The object key is plain concatenation, so key "abc" and extension ".png" upload as
        // "abc.png".
        manager.put(
                file.getFile(),
                file.getKey() + file.getExtensionName(),
                token.getToken(),
                callback,
                uploadOptions);
    }
}
