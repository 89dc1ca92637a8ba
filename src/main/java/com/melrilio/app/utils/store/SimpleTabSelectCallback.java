package com.melrilio.app.utils.store;

import com.google.android.material.tabs.TabLayout;

/**
 * OnTabSelectedListener with empty callbacks, so a listener overrides only the ones it needs.
 */
public abstract class SimpleTabSelectCallback implements TabLayout.OnTabSelectedListener {

    /**
     * Every callback is empty, so an override need not call super.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
