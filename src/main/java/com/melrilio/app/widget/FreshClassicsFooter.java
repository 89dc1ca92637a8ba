/*
 * Implements the load-more footer for a pull-to-refresh layout: title text, arrow and progress
 * icons, and two line images shown when no more data remains. The constructor inflates the footer
 * layout and binds its views into the base-class fields. It then reads styled attributes for icon
 * sizes and margins, the spinner style, colours and seven status texts, each text defaulting to a
 * string resource. The refresh layout drives the rest. onStateChanged swaps the text, the arrow
 * visibility and the arrow rotation during pulling and loading, and onFinish shows the result
 * text. setNoMoreData switches to the "nothing" look, which also stops state and finish updates
 * from changing the text.
 */
package com.melrilio.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.melrilio.app.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 自定义新鲜风经典清新上拉footer
 */
@SuppressWarnings("unused")
@SuppressLint("RestrictedApi")
public final class FreshClassicsFooter extends ClassicsAbstract<FreshClassicsFooter> implements RefreshFooter {
    //<editor-fold desc="文本属性">
    private final String mTextPulling;
    /**
     * Like the other status texts, each is final and set once in the constructor, from the
     * attribute when present and otherwise from a string resource.
     */
    private final String mTextRelease;
    private final String mTextLoading;
    private final String mTextRefreshing;
    private final String mTextFinish;
    private final String mTextFailed;
    private final String mTextNothing;

    //</editor-fold>

    //<editor-fold desc="View">
    private final ImageView line1;
    /**
     * The two line images are visible only while the no-more-data flag is set.
     */
    private final ImageView line2;

    //</editor-fold>

    private boolean mNoMoreData = false;

    //<editor-fold desc="构造方法">
    public FreshClassicsFooter(Context context) {
        this(context, null);
    }

    public FreshClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public FreshClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The footer layout is inflated into this view before the lookups below, which find the
        // views by id inside it.
        View.inflate(context, R.layout.fresh_footer, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        line1 = findViewById(R.id.srl_classics_line1);
        line2 = findViewById(R.id.srl_classics_line2);

        @SuppressLint("CustomViewStyleable")
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FreshClassicsFooter);

        // These casts require the arrow and progress views to sit directly in a RelativeLayout in
        // the inflated layout.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.FreshClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));
        // Arrow and progress share one right margin, 20dp unless the attribute gives another.
        lpArrow.rightMargin = lpProgress.rightMargin;

        lpArrow.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableProgressSize, lpProgress.height);

        // The general size is read after the specific sizes, so when both are set srlDrawableSize
        // wins. Any size left unset keeps its previous value.
        lpArrow.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.FreshClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.FreshClassicsFooter_srlFinishDuration, mFinishDuration);
        // The attribute's integer indexes SpinnerStyle.values; without it the current style's
        // ordinal keeps the style unchanged.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.FreshClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // An attribute drawable wins. A default ArrowDrawable is created only when the layout gave
        // the view no drawable.
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.FreshClassicsFooter_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.FreshClassicsFooter_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextSizeTitle)) {
            // The size is applied in raw pixels, so it is not scaled again as sp.
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.FreshClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.FreshClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.FreshClassicsFooter_srlAccentColor, 0));
        }

        // Each status text is taken from its attribute when present, else from the matching footer
        // string resource.
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextPulling)) {
            mTextPulling = ta.getString(R.styleable.FreshClassicsFooter_srlTextPulling);
        } else {
            mTextPulling = context.getString(R.string.footer_pulling);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.FreshClassicsFooter_srlTextRelease);
        } else {
            mTextRelease = context.getString(R.string.footer_release);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.FreshClassicsFooter_srlTextLoading);
        } else {
            mTextLoading = context.getString(R.string.footer_loading);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.FreshClassicsFooter_srlTextRefreshing);
        } else {
            mTextRefreshing = context.getString(R.string.footer_refreshing);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.FreshClassicsFooter_srlTextFinish);
        } else {
            mTextFinish = context.getString(R.string.footer_finish);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.FreshClassicsFooter_srlTextFailed);
        } else {
            mTextFailed = context.getString(R.string.footer_failed);
        }
        if (ta.hasValue(R.styleable.FreshClassicsFooter_srlTextNothing)) {
            mTextNothing = ta.getString(R.styleable.FreshClassicsFooter_srlTextNothing);
        } else {
            mTextNothing = context.getString(R.string.footer_nothing);
        }

        ta.recycle();

        mProgressView.animate().setInterpolator(null);

        // In the layout preview the footer shows the loading text with the progress icon and no
        // arrow. At runtime it shows the pulling text with the arrow and no progress icon.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }
    //</editor-fold>

    //<editor-fold desc="RefreshFooter">

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);

        // With no more data, the "nothing" text stays and 0 is returned instead of the configured
        // finish duration.
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return mFinishDuration;
        } else {
            return 0;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the FixedBehind spinner style passes the colours on; every other style ignores
        // them.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag changes, so repeated calls with the same value leave the views
        // alone.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            final View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                arrowView.setVisibility(GONE);
                line1.setVisibility(VISIBLE);
                line2.setVisibility(VISIBLE);
            } else {
                // Clearing the flag hides the lines but leaves the title and the hidden arrow as
                // they were; the next onStateChanged restores them, and None shows the arrow
                // again.
                line1.setVisibility(GONE);
                line2.setVisibility(GONE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View arrowView = mArrowView;
        if (!mNoMoreData) {
            switch (newState) {
                // None has no break, so it shows the arrow and then also runs the PullUpToLoad
                // steps: pulling text and rotation to 180.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    // The arrow turns to 180 while pulling and back to 0 at ReleaseToLoad, so it
                    // flips as the release threshold is crossed.
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    // Refreshing is the layout's refresh state; the footer shows its refreshing
                    // text and hides the arrow.
                    mTitleText.setText(mTextRefreshing);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

}
