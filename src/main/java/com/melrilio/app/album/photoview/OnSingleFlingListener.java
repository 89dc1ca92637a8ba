/*
 * Callback given two MotionEvents and x and y velocities, returning a boolean to its caller.
 */
package com.melrilio.app.album.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
