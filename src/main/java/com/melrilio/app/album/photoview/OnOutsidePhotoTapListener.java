/*
 * Single-method callback that receives the ImageView for a tap reported outside its photo.
 */
package com.melrilio.app.album.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
