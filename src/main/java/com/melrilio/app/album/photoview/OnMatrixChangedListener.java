/*
 * Single-method callback that is handed a RectF when a matrix change is reported.
 */
package com.melrilio.app.album.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
