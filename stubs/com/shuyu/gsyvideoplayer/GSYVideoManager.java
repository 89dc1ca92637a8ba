package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Part of the stand-in for GSYVideoPlayer (a video renderer, not rebuilt here): keeps the players
 * so that they can all be stopped at once.
 */
public final class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<>());

    private GSYVideoManager() {
    }

    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    /**
     * Players are only paused here; GSYVideoPlayer's own call releases their playback.
     */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : PLAYERS) {
            player.onVideoPause();
        }
        PLAYERS.clear();
    }
}
