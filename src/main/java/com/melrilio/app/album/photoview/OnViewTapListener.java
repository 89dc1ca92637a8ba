/*
 * Callback taking the tapped View and the x and y position of the tap.
 */
package com.melrilio.app.album.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
