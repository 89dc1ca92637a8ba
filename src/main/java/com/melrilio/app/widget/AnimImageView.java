/*
 * Draws one drawable centred in the padded area and animates its rotation or its scale with a
 * single float driven by a ValueAnimator. Attributes set the style, the value range, the duration
 * and the repeat behaviour. onResumeAnim builds the animator on first use, and each update stores
 * the value and redraws. onPauseAnim and onResumeAnim pause and continue it. onStopAnim drops the
 * animator so the next resume builds a fresh one, and detaching from the window stops it.
 * setEnableAnim decides whether resuming is allowed.
 */
package com.melrilio.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melrilio.app.R;

public class AnimImageView extends View {
    /**
     * 1 rotates by mResult degrees, 2 scales both axes by mResult, and any other value draws
     * without a transform.
     */
    private int mStyle;
    /**
     * Current animated value; it starts from the animValue attribute and is overwritten by every
     * animator update.
     */
    private float mResult;
    private float mStartValue;
    private float mEndValue;
    private int mRepeatMode;
    private int mRepeatCount;
    private Drawable mDrawable;
    private int mDuration;
    private ValueAnimator valueAnimator;
    /**
     * While false, onResumeAnim returns at once, so the animation can neither start nor resume.
     */
    private boolean enableAnim = true;
    /**
     * Attached only when the animator is created, so a listener set after the first onResumeAnim
     * takes effect only after onStopAnim discards the animator.
     */
    private OnAnimatorListener onAnimatorListener;

    public AnimImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 加载 styleable 属性
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AnimImageView, defStyle, 0);
        mStyle = a.getInt(R.styleable.AnimImageView_animStyle, 0);
        mStartValue = a.getFloat(R.styleable.AnimImageView_animStartValue, 0);
        mEndValue = a.getFloat(R.styleable.AnimImageView_animEndValue, 0);
        mDuration = a.getInt(R.styleable.AnimImageView_animDuration, 2000);
        mRepeatMode = a.getInt(R.styleable.AnimImageView_animRepeatMode, 0);
        mRepeatCount = a.getInt(R.styleable.AnimImageView_animRepeatCount, 0);
        mResult = a.getFloat(R.styleable.AnimImageView_animValue, 0);

        if (a.hasValue(R.styleable.AnimImageView_animImage)) {
            mDrawable = a.getDrawable(R.styleable.AnimImageView_animImage);
            if (null != mDrawable) mDrawable.setCallback(this);
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = getPaddingLeft(), y = getPaddingTop(),
                ex = getPaddingRight(), ey = getPaddingBottom();
        int hWidth = (getWidth() - x - ex) / 2, // Half-width
                hHeight = (getHeight() - y - ey) / 2; // Half-height
        // Moving the origin to the content centre makes rotate and scale pivot there, which is why
        // the bounds below are symmetric around zero.
        canvas.translate(x + hWidth, y + hHeight);
        if (mStyle == 1) {
            canvas.rotate(mResult);
        } else if (mStyle == 2) {
            canvas.scale(mResult, mResult);
        }
        if (null != mDrawable) {
            mDrawable.setBounds(-hWidth, -hHeight, hWidth, hHeight);
            mDrawable.draw(canvas);
        }
    }

    public void onResumeAnim() {
        if (!enableAnim) return;
        try {
            if (null == valueAnimator) {
                valueAnimator = ValueAnimator.ofFloat(mStartValue, mEndValue);
                valueAnimator.addUpdateListener(animation -> {
                    mResult = (float) animation.getAnimatedValue();
                    invalidate();
                });
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.setDuration(mDuration);
                // Only a value equal to ValueAnimator.REVERSE selects reversing; every other value
                // falls back to RESTART.
                valueAnimator.setRepeatMode(mRepeatMode != ValueAnimator.REVERSE ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
                // A negative count repeats forever; 0 plays once.
                valueAnimator.setRepeatCount(mRepeatCount < 0 ? ValueAnimator.INFINITE : mRepeatCount);
                if (null != onAnimatorListener) {
                    valueAnimator.addListener(onAnimatorListener);
                }
            }
            // A paused animator continues from where it stopped; otherwise it starts from
            // mStartValue.
            if (valueAnimator.isPaused()) {
                valueAnimator.resume();
            } else {
                valueAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPauseAnim() {
        // Only a running animator is paused, so calling this before any start, or after a stop,
        // does nothing.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
        }
    }

    public void onStopAnim() {
        try {
            if (valueAnimator != null) {
                // end() jumps to the final value, which the update listener stores and draws.
                // Clearing the reference makes the next onResumeAnim build a new animator.
                valueAnimator.end();
                valueAnimator.cancel();
                valueAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first, so the animator no longer invalidates a view that has left the window.
        onStopAnim();
        super.onDetachedFromWindow();
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
        if (enableAnim) onResumeAnim();
        else onPauseAnim();
    }
}
