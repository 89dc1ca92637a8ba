package com.melrilio.app.widget.loading;

/**
 * One circle of the loading spinner: its radius and its centre relative to the view's centre.
 */
class LoadingEntry {
    /**
     * All fields are final; a changed circle needs a new entry.
     */
    final float radius;
    final float centerX;
    final float centerY;

    LoadingEntry(float radius, float centerX, float centerY) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
