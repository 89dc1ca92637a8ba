package me.jessyan.autosize;

import android.app.Application;

/**
 * Stand-in for AndroidAutoSize (not served here): screen-size adaptation is left to the device's
 * own density, so initialisation does nothing.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Application application) {
    }
}
