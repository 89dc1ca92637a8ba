package com.melrilio.app.album;

/**
 * Holds the album configuration set once when the application starts.
 */
public class Album {

    /**
     * Static, so it lasts for the whole process and every album screen sees the same
     * configuration.
     */
    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    /**
     * Stores the configuration that the album screens read through getAlbumConfig.
     */
    public static void initialize(AlbumConfig config) {
        sAlbumConfig = config;
    }

    /**
     * Returns the configuration given to initialize; null if it was never called.
     */
    public static AlbumConfig getAlbumConfig() {
        return sAlbumConfig;
    }
}
