/*
 * Shows a full-screen pager of images, given as string paths or URLs, starting at a chosen index.
 * A "current/total" indicator updates on each page change, and tapping an image or the back button
 * closes the screen.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityImagePreviewBinding;
import com.melrilio.app.widget.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImagePreviewActivity extends BaseActivity {
    private ActivityImagePreviewBinding binding;

    /**
     * The paths become the pager pages, and the index selects the first page shown.
     */
    public static void startImagePreviewActivity(Context context, int index, ArrayList<String> paths) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("paths", paths);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBarColor(int color, boolean isLight) {
        // The requested colour is ignored; the status bar is always black, with isLight set to
        // true.
        super.setStatusBarColor(Color.BLACK, true);
    }

    @Override
    protected View getRoot() {
        binding = ActivityImagePreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        List<String> paths = getIntent().getStringArrayListExtra("paths");
        int index = getIntent().getIntExtra("index", 0);
        // A missing or empty list closes the screen with an error toast before the pager is set
        // up.
        if (paths == null || paths.size() == 0) {
            Toaster.showLongToast(getString(R.string.parse_data_error));
            finish();
            return;
        }

        binding.backBtn.setOnClickListener(v -> finish());
        ImagePreviewAdapter mAdapter = new ImagePreviewAdapter(paths);
        binding.viewPager.setAdapter(mAdapter);
        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(index, false);
        mAdapter.setOnItemClickListener(position -> finish());
        // The indicator is 1-based: index 0 with 5 paths shows "1/5", and moving to position 2
        // shows "3/5".
        binding.imageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", index + 1, paths.size()));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.imageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, paths.size()));
            }
        });
    }
}
