/*
 * Immutable holder for the AlbumLoader that the album adapter draws thumbnails with. Because both
 * constructors are private, the only way to build one is newBuilder().setAlbumLoader(...).build(),
 * and a builder with no loader set yields a config whose loader is null.
 */
package com.melrilio.app.album;

public class AlbumConfig {

    private final AlbumLoader mLoader;

    private AlbumConfig(Builder builder) {
        mLoader = builder.mLoader;
    }

    public AlbumLoader getAlbumLoader() {
        return mLoader;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private AlbumLoader mLoader;

        private Builder() {

        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            mLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }

    }
}
