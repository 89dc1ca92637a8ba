/*
 * Keeps the page count and current data index pushed in by onPageChanged, measures itself to fit
 * one row of bars plus padding, and in onDraw places that row by gravity and paints each bar in
 * turn. A new count triggers a layout pass because the measured width depends on it; a new
 * position only redraws.
 */
package com.melrilio.app.widget.banner.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrilio.app.R;

/**
 * Banner indicator drawn as a row of rounded rectangles, the current page's wider and in the
 * selected colour. Its look comes from the banner_indicator_* attributes set on this view
 * (gravity: 0 left, 1 center, 2 right). Nothing is drawn for fewer than two pages.
 */
public class RectangleIndicator extends View {
    /**
     * Only 0 and 2 are tested in onDraw, so the default 1 and any other value center the row.
     */
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_RIGHT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mNormalWidth;
    private final int mSelectedWidth;
    private final int mHeight;
    private final float mRadius;
    private final int mSpace;
    private final int mNormalColor;
    private final int mSelectedColor;
    private final int mGravity;
    private int mCount;
    private int mCurrentPosition;

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are in dp and scaled to pixels by density; at density 2 the bars are 10px
        // normal, 14px selected and 6px tall.
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner, defStyleAttr, 0);
        mNormalWidth = a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_normal_width, (int) (5 * dp));
        mSelectedWidth = a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_selected_width, (int) (7 * dp));
        mHeight = a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_height, (int) (3 * dp));
        mRadius = a.getDimension(R.styleable.Banner_banner_indicator_radius, 3 * dp);
        mSpace = a.getDimensionPixelSize(R.styleable.Banner_banner_indicator_space, (int) (5 * dp));
        mNormalColor = a.getColor(R.styleable.Banner_banner_indicator_normal_color, 0x88FFFFFF);
        mSelectedColor = a.getColor(R.styleable.Banner_banner_indicator_selected_color, 0x88000000);
        mGravity = a.getInt(R.styleable.Banner_banner_indicator_gravity, 1);
        a.recycle();
    }

    /**
     * Called by the banner with its number of pages and the current data index.
     */
    public void onPageChanged(int count, int position) {
        // Only the count changes contentWidth, so a position-only change skips requestLayout.
        boolean resize = count != mCount;
        mCount = count;
        mCurrentPosition = position;
        if (resize) requestLayout();
        invalidate();
    }

    /**
     * No space follows the last bar; with 3 pages, normal 10, space 10 and selected 14 this gives
     * 2 * (10 + 10) + 14 = 54, and zero for fewer than two pages.
     */
    private int contentWidth() {
        return mCount <= 1 ? 0 : (mCount - 1) * (mNormalWidth + mSpace) + mSelectedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size unless the parent's spec is exact or smaller.
        setMeasuredDimension(
                resolveSize(getPaddingLeft() + contentWidth() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getPaddingTop() + mHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) return;
        // Space left beside the row inside the padding; it is negative when the view is narrower
        // than the row.
        int free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth();
        float left = getPaddingLeft() + (mGravity == GRAVITY_LEFT ? 0 : mGravity == GRAVITY_RIGHT ? free : free / 2f);
        // Centres the bars vertically in the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mHeight) / 2f;
        for (int i = 0; i < mCount; i++) {
            boolean selected = i == mCurrentPosition;
            int width = selected ? mSelectedWidth : mNormalWidth;
            mPaint.setColor(selected ? mSelectedColor : mNormalColor);
            mRect.set(left, top, left + width, top + mHeight);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            // Steps past this bar and one gap, so the selected bar's extra width pushes the later
            // bars right.
            left += width + mSpace;
        }
    }
}
