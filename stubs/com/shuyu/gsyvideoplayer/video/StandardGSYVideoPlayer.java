/*
 * Shows only a cover, corner buttons and a text start glyph; unlike GSYVideoPlayer, no video is
 * ever decoded or played.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Stand-in for GSYVideoPlayer's standard player view (a video renderer, not rebuilt here): it
 * shows the cover image and a start button; tapping start reports through the callback and marks
 * the player playing, without decoding any video.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final TextView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private GSYSampleCallBack callBack;
    private String url;
    private boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        startButton = new TextView(context);
        startButton.setText("▶");
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(36);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        GSYVideoManager.register(this);
    }

    private void clickStart() {
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) callBack.onClickStartError(url);
            return;
        }
        if (callBack != null) callBack.onClickStartIcon(url);
        playing = true;
        startButton.setText("❚❚");
    }

    /**
     * Always returns true and ignores the cache flag and title, which GSYVideoPlayer uses for
     * caching and its title bar.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Empty here, while GSYVideoPlayer uses this flag for its paused-frame cover.
     */
    public void setShowPauseCover(boolean showPauseCover) {
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isInPlayingState() {
        return playing;
    }

    public void onVideoPause() {
        playing = false;
        startButton.setText("▶");
    }
}
