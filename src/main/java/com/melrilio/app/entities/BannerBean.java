package com.melrilio.app.entities;

import android.text.TextUtils;

/**
 * Media item of a product page; img_url is the image, or the cover when video_url is set.
 */
public class BannerBean {
    private String img_url;
    private String video_url;

    /**
     * An item counts as a video only when it has a video_url.
     */
    public boolean isVideo() {
        // Both null and empty mean no video, so an empty string shows the image.
        return !TextUtils.isEmpty(video_url);
    }

    public String getImg_url() {
        return img_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
