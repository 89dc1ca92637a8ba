package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's per-screen adaptation contract (not served here).
 */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
