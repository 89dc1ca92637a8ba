/*
 * Feeds a fixed array of fragments that already exist to a ViewPager2 through
 * FragmentStateAdapter. The page count is the array length, and each constructor matches one of
 * the base class's host types.
 */
package com.melrilio.app.others;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentArrayAdapter extends FragmentStateAdapter {
    private final Fragment[] fragments;

    public FragmentArrayAdapter(@NonNull FragmentActivity fragmentActivity,Fragment[] items) {
        super(fragmentActivity);
        fragments = items;
    }

    public FragmentArrayAdapter(@NonNull Fragment fragment,Fragment[] items) {
        super(fragment);
        fragments = items;
    }

    public FragmentArrayAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,Fragment[] items) {
        super(fragmentManager, lifecycle);
        fragments = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance at position rather than creating a new fragment.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
