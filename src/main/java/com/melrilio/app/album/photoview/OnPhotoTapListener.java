/*
 * Callback given the tapped ImageView and the x and y values of the tap.
 */
package com.melrilio.app.album.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
