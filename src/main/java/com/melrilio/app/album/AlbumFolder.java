package com.melrilio.app.album;

import java.util.ArrayList;

/**
 * A named group of media files, either one storage bucket or all scanned media.
 */
public class AlbumFolder {

    private final String mName;
    /**
     * The same AlbumFile objects sit in folder 0 and in their bucket folder, so checking one shows
     * in both.
     */
    private final ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    public AlbumFolder(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the folder's own list, not a copy, so changes to it and its files are kept.
     */
    public ArrayList<AlbumFile> getAlbumFiles() {
        return mAlbumFiles;
    }
}
