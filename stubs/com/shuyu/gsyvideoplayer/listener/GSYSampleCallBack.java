package com.shuyu.gsyvideoplayer.listener;

/**
 * Part of the stand-in for GSYVideoPlayer (a video renderer, not rebuilt here): the player's
 * callbacks, empty by default.
 */
public class GSYSampleCallBack {
    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }
}
