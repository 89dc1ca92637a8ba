package com.qiniu.android.storage;

/**
 * Part of the replacement for Qiniu's upload SDK: asked before the upload is sent.
 */
public interface UpCancellationSignal {
    boolean isCancelled();
}
