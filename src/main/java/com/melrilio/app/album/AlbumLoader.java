/*
 * Contract the preview screen reaches through the album config to draw a file into a view or
 * resolve its Uri.
 */
package com.melrilio.app.album;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);
    Uri getUri(Context context, AlbumFile albumFile);

    void loadBackground(final View background, final AlbumFile albumFile);
}
