/*
 * Draws a ring of eleven dots around the view centre and, while the status is 1, rotates which
 * position each dot size is drawn at. The constructor fills the shared static geometry table.
 * onDraw reads that table and lazily starts a ValueAnimator, whose updates advance mIndex and
 * request redraws. stopAnim ends this loop for other statuses or on detach.
 */
package com.melrilio.app.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadingView extends View {
    /**
     * 加载入口
     */
    private static final LoadingEntry[] LOADING_ENTRY = new LoadingEntry[11];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * 1 shows and animates, 2 hides, -1 draws nothing; other values only redraw.
     */
    private int mCurStatus = 1;
    private ValueAnimator valueAnimator;
    /**
     * Entry index whose position the first dot takes, kept within 0..10 by the animator listener.
     */
    private int mIndex;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        final float density = getContext().getResources().getDisplayMetrics().density;
        //距离中心的距离
        final float maxOffsetXY = 28.0f * density;
        //基础半径
        final float maxRadius = 2.2f * density;
        //当前圆半径
        float circleRadius;
        //计算中点
        float mid = (LOADING_ENTRY.length + 1) >> 1;
        //长度单位
        float unit;
        //半径比例
        float radiusScale;
        //角度
        float rotate = 0;
        //每个圆之间的角度
        float rate = 360f / LOADING_ENTRY.length;
        float cx;
        float cy;
        // Every constructor call rewrites the static table, so all instances share the geometry of
        // the most recently created one.
        for (int i = 0, len = LOADING_ENTRY.length; i < len; i++) {
            //前半段半径递增，后半段递减
            if (i < mid) {
                // With 11 entries mid is 6: i 0..5 gives 1+i/6 (1 to 1.83), and i 6..10 gives
                // (17-i)/6 (1.83 down to 1.17).
                unit = mid;
                radiusScale = 1 + i / unit;
            } else {
                unit = LOADING_ENTRY.length - i + mid;
                radiusScale = unit / mid;
            }
            // The circle radius, 2.2dp times the scale.
            circleRadius = maxRadius * radiusScale;
            // Angles step by 360/11 ≈ 32.7° from 0° (right of centre); canvas y grows downward, so
            // they advance clockwise.
            double r = Math.toRadians(rotate);
            cx = (float) (Math.cos(r) * maxOffsetXY);
            cy = (float) (Math.sin(r) * maxOffsetXY);
            LOADING_ENTRY[i] = new LoadingEntry(circleRadius, cx, cy);
            rotate += rate;
        }
        setBackgroundColor(0x1affffff);
        setElevation(maxOffsetXY);
    }

    public void setCurStatus(int status) {
        mCurStatus = status;
        // Values other than 1 and 2 leave visibility as it is.
        switch (mCurStatus) {
            case 1:
                setVisibility(View.VISIBLE);
                break;
            case 2:
                setVisibility(View.GONE);
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also leaves any running animator untouched.
        if (mCurStatus == -1) {
            return;
        }
        // Entry coordinates are relative to the centre, so the origin moves there first.
        canvas.translate(getWidth() >> 1, getHeight() >> 1);
        if (mCurStatus == 1) {
            int index = mIndex;
            // 位置随mIndex轮转，半径按固定顺序取
            for (LoadingEntry item : LOADING_ENTRY) {
                // Position follows the rotated index while radius follows the loop's fixed order;
                // e.g. with mIndex 3 the smallest dot (entry 0's radius) is drawn at entry 3's
                // spot.
                LoadingEntry entry = LOADING_ENTRY[index];
                canvas.drawCircle(entry.centerX, entry.centerY, item.radius, mPaint);
                if (++index >= LOADING_ENTRY.length) {
                    index = 0;
                }
            }
            // Runs on every frame, so the animator starts on the first draw or resumes if paused.
            onLoading();
        } else {
            stopAnim();
        }
    }

    private void onLoading() {
        if (valueAnimator == null) {
            // Counts up to LOADING_ENTRY.length each 1500 ms cycle, repeating forever, so each
            // index lasts about 136 ms.
            valueAnimator = ValueAnimator.ofInt(LOADING_ENTRY.length);
            valueAnimator.addUpdateListener(valueAnimator -> {
                int value = (int) valueAnimator.getAnimatedValue();
                // Value 11 would be past the array end, so it is skipped; repeated values skip
                // redundant redraws.
                if (value != mIndex && value < LOADING_ENTRY.length) {
                    mIndex = value;
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(1500);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        } else if (valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the animator would keep invalidating a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    private void stopAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            // Clearing it lets onLoading build a fresh animator the next time status 1 is drawn.
            valueAnimator = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consumes every touch without passing it to children, so views behind this one receive
        // none.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
