/*
 * Holds a Context and creates a new AlbumWrapper bound to it on each album() call.
 */
package com.melrilio.app.album;

import android.content.Context;

public final class AlbumChoice {

    private final Context mContext;

    public AlbumChoice(Context context) {
        mContext = context;
    }

    public AlbumWrapper album() {
        return new AlbumWrapper(mContext);
    }

}
