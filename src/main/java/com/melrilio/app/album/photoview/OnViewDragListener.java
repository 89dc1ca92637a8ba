/*
 * Callback receiving the horizontal and vertical drag distances, dx and dy.
 */
package com.melrilio.app.album.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
