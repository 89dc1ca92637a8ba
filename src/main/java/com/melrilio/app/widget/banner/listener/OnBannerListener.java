package com.melrilio.app.widget.banner.listener;

/**
 * Click on a banner page.
 */
public interface OnBannerListener<T> {
    /**
     * @param data     the page's data item
     * @param position its index in the adapter's data list (not the looped page position)
     */
    void onBannerClick(T data, int position);
}
