package com.melrilio.app.widget.banner.listener;

/**
 * {@link OnPageChangeListener} with empty methods, to override only the ones needed.
 */
public class SimplePageChangeListener implements OnPageChangeListener {

    /**
     * Every method here does nothing, so a listener that overrides none never reacts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
