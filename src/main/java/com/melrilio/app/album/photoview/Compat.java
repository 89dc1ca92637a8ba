/*
 * Forwards a runnable to View.postOnAnimation, so it runs on the next animation frame.
 */
package com.melrilio.app.album.photoview;

import android.view.View;

class Compat {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
