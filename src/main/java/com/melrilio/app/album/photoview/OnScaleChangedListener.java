/*
 * Callback receiving a scale factor and the focus point coordinates of a scale change.
 */
package com.melrilio.app.album.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
