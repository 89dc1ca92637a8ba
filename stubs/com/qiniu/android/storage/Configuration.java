/*
 * Only timeouts exist here; Qiniu's Builder also sets zone, chunk size and proxy.
 */
package com.qiniu.android.storage;

/**
 * Part of the replacement for Qiniu's upload SDK: timeouts (seconds) of the upload requests.
 */
public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
