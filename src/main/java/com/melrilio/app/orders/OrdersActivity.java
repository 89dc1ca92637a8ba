/*
 * Hosts the orders screen: five OrdersFragment pages, built with indices 0 to 4, sit in a
 * ViewPager2 linked to a tab row whose titles come from a parallel array by position, and the
 * intent's orderType picks the page shown first.
 */
package com.melrilio.app.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityOrdersBinding;
import com.melrilio.app.others.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity {

    private ActivityOrdersBinding binding;

    public static void startOrderActivity(Context context, int orderType) {
        Intent intent = new Intent(context, OrdersActivity.class);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivityOrdersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        List<Fragment> list = new ArrayList<>();
        list.add(OrdersFragment.newInstance(0));
        list.add(OrdersFragment.newInstance(1));
        list.add(OrdersFragment.newInstance(2));
        list.add(OrdersFragment.newInstance(3));
        list.add(OrdersFragment.newInstance(4));
        // Titles match the fragment list by index; a new page needs a title here too, or
        // names[position] runs past the array.
        String[] names = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

        // A limit equal to the page count keeps every page alive off screen, so switching tabs
        // does not recreate fragments.
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.setAdapter(new FragmentListAdapter(this, list));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(names[position]);
        }).attach();

        // Defaults to 0, the first tab; for example, an orderType of 2 opens the third page.
        int orderType = getIntent().getIntExtra("orderType", 0);
        binding.viewPager.setCurrentItem(orderType);

        binding.orderBackBtn.setOnClickListener(v -> finish());
    }
}
