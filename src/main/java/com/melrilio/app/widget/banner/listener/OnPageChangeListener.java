package com.melrilio.app.widget.banner.listener;

/**
 * Page changes of a banner; positions are indexes in the adapter's data list.
 */
public interface OnPageChangeListener {
    /**
     * positionOffset runs from 0 up to, but not including, 1 of the way from position to the next
     * page.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * @param state one of the ViewPager2 SCROLL_STATE_* values
     */
    void onPageScrollStateChanged(int state);
}
