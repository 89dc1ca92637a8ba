/*
 * Receives drag, fling and scale values; the second onScale overload also carries an animation
 * factor and a focus point.
 */
package com.melrilio.app.album.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float scaleSpan, float scaleSpanSqrt);

    void onScale(float animaFactor, float focusX, float focusY, float scaleFactor, float scaleSpan);

}
