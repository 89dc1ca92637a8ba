/*
 * Feeds ViewPager2 pages from a list of fragments that already exist, with one constructor for
 * each FragmentStateAdapter host type.
 */
package com.melrilio.app.others;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> items) {
        super(fragmentActivity);
        // The list is kept as given, not copied, so the count read by getItemCount follows the
        // caller's list.
        fragments = items;
    }

    public FragmentListAdapter(@NonNull Fragment fragment,List<Fragment> items) {
        super(fragment);
        fragments = items;
    }

    public FragmentListAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,List<Fragment> items) {
        super(fragmentManager, lifecycle);
        fragments = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment held at position rather than a new instance.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
