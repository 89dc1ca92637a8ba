package com.qiniu.android.storage;

import java.util.Map;

/**
 * Part of the replacement for Qiniu's upload SDK: the "x:" params, MIME type and cancellation
 * signal of one upload (the progress handler is not used by the app).
 */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final UpCancellationSignal cancellationSignal;

    /**
     * checkCrc is dropped here; Qiniu's SDK uses it to check the upload's CRC.
     */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         Object progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.cancellationSignal = cancellationSignal;
    }
}
