/*
 * A carousel whose pager pages are mapped to data indexes through the BannerAdapter. When looping,
 * pages 0 and realCount+1 are treated as copies, and settling on either jumps without animation to
 * the real page it copies. Selection reaches dispatchSelected from the pager callback or a data
 * reset, and goes out to the indicator and the page listeners once per distinct index. A single
 * posted task drives auto-advance; attach, detach, touches, lifecycle events and data changes
 * start or stop it. Rounded corners clip the children with a path rebuilt on each size change.
 */
package com.melrilio.app.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilio.app.R;
import com.melrilio.app.widget.banner.adapter.BannerAdapter;
import com.melrilio.app.widget.banner.indicator.RectangleIndicator;
import com.melrilio.app.widget.banner.listener.OnBannerListener;
import com.melrilio.app.widget.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel on a ViewPager2. With banner_infinite_loop (default on) and more than one item it
 * wraps around in both directions; with banner_auto_loop (default on) it turns to the next page
 * every banner_loop_time ms (default 3000) while attached, started and not touched. Positions
 * given to listeners and returned by {@link #getCurrentItem()} are data indexes. Other attributes:
 * banner_orientation (0 horizontal, 1 vertical), banner_radius with the banner_round_* corners
 * (all when none is set), and banner_indicator_gravity (0 left, 1 center, 2 right) and
 * banner_indicator_margin* for an indicator attached to the banner.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends FrameLayout {
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_RIGHT = 2;

    private final ViewPager2 mViewPager;
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private final boolean mAutoLoop;
    private final boolean mInfiniteLoop;
    private final long mLoopTime;
    private final float[] mRadii = new float[8];
    private final Path mClipPath = new Path();
    private final int mIndicatorGravity;
    private final int[] mIndicatorMargins;
    private BannerAdapter mAdapter;
    private RectangleIndicator mIndicator;
    private OnBannerListener mOnBannerListener;
    // This is the data index last reported; NO_POSITION makes the next report go out whatever the
    // index is.
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    // Advances one page and reposts itself, until stop() removes it or the adapter has at most one
    // page. Wrapping to page 0 jumps without animation: with 3 pages and no copies, 0→1→2 scroll
    // and 2→0 jumps. When looping, the step onto the trailing copy scrolls, and the idle handler
    // then jumps to page 1.
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mLoopTime);
            }
        }
    };

    // Only onChanged is overridden, so only a full data-set change resets the banner to its first
    // item.
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner, defStyleAttr, 0);
        mAutoLoop = a.getBoolean(R.styleable.Banner_banner_auto_loop, true);
        mInfiniteLoop = a.getBoolean(R.styleable.Banner_banner_infinite_loop, true);
        mLoopTime = a.getInt(R.styleable.Banner_banner_loop_time, 3000);
        int orientation = a.getInt(R.styleable.Banner_banner_orientation, ViewPager2.ORIENTATION_HORIZONTAL);
        float radius = a.getDimension(R.styleable.Banner_banner_radius, 0);
        boolean topLeft = a.getBoolean(R.styleable.Banner_banner_round_top_left, false);
        boolean topRight = a.getBoolean(R.styleable.Banner_banner_round_top_right, false);
        boolean bottomRight = a.getBoolean(R.styleable.Banner_banner_round_bottom_right, false);
        boolean bottomLeft = a.getBoolean(R.styleable.Banner_banner_round_bottom_left, false);
        mIndicatorGravity = a.getInt(R.styleable.Banner_banner_indicator_gravity, 1);
        // The default is 5dp in pixels, and it is also the fallback for each side that has no
        // margin of its own.
        int margin = a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_margin,
                (int) (5 * getResources().getDisplayMetrics().density));
        mIndicatorMargins = new int[]{
                a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginLeft, margin),
                a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginTop, margin),
                a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginRight, margin),
                a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginBottom, margin)};
        a.recycle();

        // When no corner flag is set, all four corners are rounded. Path radii come in x,y pairs
        // for top-left, top-right, bottom-right and bottom-left, so radius 8 with only the top
        // flags gives 8,8,8,8,0,0,0,0.
        boolean all = !(topLeft || topRight || bottomRight || bottomLeft);
        boolean[] corners = {topLeft || all, topRight || all, bottomRight || all, bottomLeft || all};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = mRadii[2 * i + 1] = corners[i] ? radius : 0;
        }

        mViewPager = new ViewPager2(context);
        mViewPager.setOrientation(orientation);
        mViewPager.registerOnPageChangeCallback(new PageCallback());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
    }

    public void setAdapter(BannerAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException(getContext().getString(R.string.banner_adapter_null_error));
        }
        // The old adapter's observer is removed so that its changes no longer reset this banner.
        // The loop flag and click listener reach the adapter before the pager binds it, and
        // onDataChanged then selects the first item.
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mDataObserver);
        mAdapter = adapter;
        adapter.setInfiniteLoop(mInfiniteLoop);
        adapter.setOnBannerListener(mOnBannerListener);
        adapter.registerAdapterDataObserver(mDataObserver);
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Shows indicator for this banner, either where it is in the layout (attachToBanner false) or
     * added over the bottom of the banner.
     */
    public void setIndicator(RectangleIndicator indicator, boolean attachToBanner) {
        // Only an indicator this banner added itself is removed; one placed elsewhere in the
        // layout stays there.
        if (mIndicator != null && mIndicator.getParent() == this) removeView(mIndicator);
        mIndicator = indicator;
        if (attachToBanner) {
            // Gravity 0 maps to START, 2 to END, and any other value to CENTER_HORIZONTAL; the
            // indicator always sits at the bottom.
            int horizontal = mIndicatorGravity == GRAVITY_LEFT ? Gravity.START
                    : mIndicatorGravity == GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | horizontal);
            lp.setMargins(mIndicatorMargins[0], mIndicatorMargins[1], mIndicatorMargins[2], mIndicatorMargins[3]);
            addView(indicator, lp);
        }
        updateIndicator();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        // The listener is stored so that an adapter set later also receives it.
        mOnBannerListener = listener;
        if (mAdapter != null) mAdapter.setOnBannerListener(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
    }

    /**
     * Loops only while owner is started.
     */
    public void addBannerLifecycleObserver(LifecycleOwner owner) {
        // ON_START restarts the timer with a full delay, and ON_STOP cancels it.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                start();
            } else if (event == Lifecycle.Event.ON_STOP) {
                stop();
            }
        });
    }

    /**
     * The data index of the current page.
     */
    public int getCurrentItem() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The setting is passed on to the pager's inner RecyclerView, its first child, which does
        // the scrolling.
        super.setNestedScrollingEnabled(enabled);
        // May run from View's constructor, before the pager exists.
        if (mViewPager != null) mViewPager.getChildAt(0).setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch pauses auto-advance, and lifting or cancelling restarts it with a full mLoopTime
        // delay, so the page does not turn under the finger.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The path is in this view's pixel coordinates, so it is rebuilt whenever the size
        // changes.
        mClipPath.addRoundRect(0, 0, w, h, mRadii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Indexes 0, 2, 4 and 6 hold the x radii of the four corners; when all are zero there is
        // no rounding, so the clip is skipped.
        if (mRadii[0] + mRadii[2] + mRadii[4] + mRadii[6] == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    private void start() {
        // Cancelling first leaves at most one pending task, and the delay counts from this call.
        stop();
        if (mAutoLoop) postDelayed(mLoopTask, mLoopTime);
    }

    private void stop() {
        removeCallbacks(mLoopTask);
    }

    private boolean isLooping() {
        // Pages are treated as copies only with infinite loop on and more than one data item.
        return mInfiniteLoop && mAdapter != null && mAdapter.getRealCount() > 1;
    }

    private int toRealPosition(int position) {
        // Without an adapter, every page maps to index 0.
        return mAdapter == null ? 0 : mAdapter.getRealPosition(position);
    }

    /**
     * New data starts again from the first item.
     */
    private void onDataChanged() {
        // Cleared so the new first item is reported even if its index equals the old selection.
        mSelectedPosition = RecyclerView.NO_POSITION;
        if (mAdapter.getItemCount() > 0) {
            // When looping, page 1 is the first data item, because page 0 is the copy of the last.
            mViewPager.setCurrentItem(isLooping() ? 1 : 0, false);
        }
        if (mAdapter.getRealCount() > 0) {
            // The pager fires no onPageSelected when it is already on the page, so the selection
            // is dispatched here; if the pager did fire, the equal-index guard makes this call do
            // nothing. An empty list only refreshes the indicator, with a count of 0.
            dispatchSelected(getCurrentItem());
        } else {
            updateIndicator();
        }
        start();
    }

    private void updateIndicator() {
        if (mIndicator != null && mAdapter != null) {
            mIndicator.onPageChanged(mAdapter.getRealCount(), getCurrentItem());
        }
    }

    private void dispatchSelected(int realPosition) {
        // Pages that map to the same index are reported once. With 3 items, settling on the
        // trailing copy (page 4) reports 0, and the jump to page 1 maps to 0 again and is skipped.
        if (realPosition == mSelectedPosition) return;
        mSelectedPosition = realPosition;
        updateIndicator();
        for (OnPageChangeListener listener : mPageListeners) {
            listener.onPageSelected(realPosition);
        }
    }

    private class PageCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the position is mapped; the offset and pixels are those of the pager's own
            // scroll.
            int realPosition = toRealPosition(position);
            for (OnPageChangeListener listener : mPageListeners) {
                listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            dispatchSelected(toRealPosition(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_IDLE && isLooping()) {
                // Settled on a copy at either end: jump to the item it copies.
                int current = mViewPager.getCurrentItem();
                int count = mAdapter.getRealCount();
                // With 3 items, going idle on page 0 jumps to page 3, and going idle on page 4
                // jumps to page 1. The jump happens before listeners hear of the idle state.
                if (current == 0) {
                    mViewPager.setCurrentItem(count, false);
                } else if (current == count + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
            for (OnPageChangeListener listener : mPageListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
