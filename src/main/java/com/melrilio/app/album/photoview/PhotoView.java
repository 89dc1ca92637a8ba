package com.melrilio.app.album.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image to the view and lets the user zoom it with a pinch or a double
 * tap and drag it when zoomed. A single tap still reaches the click listener. While the image can
 * be dragged further in the finger's direction, the parent is kept from taking the touch, so a
 * pager only swipes once the image's edge is reached.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Scales of the user's zoom on top of the fitted size; 1 means fitted.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    /** Fits the drawable into the view, centered. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and drag, applied on top of the base matrix. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch objects reused on every touch and frame, so no allocation happens while drawing.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the MATRIX scale type makes setImageMatrix take effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the product, not the factor. At 2.8, a factor of 1.2 gives 3.36, clamped
                // to 3.0, so the step is about 1.07.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                mSuppMatrix.postScale(target / scale, target / scale,
                        detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                applyMatrix();
                return true;
            }
        });
        // Double tap zooms by steps, so double tap and drag is not also a zoom.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only after the double-tap timeout, so the first tap of a double tap is
                // not a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Steps through the middle and maximum zoom, then back to the fitted size.
                float scale = getScale();
                // For example 1.0 goes to 1.75, 2.0 goes to 3.0, and 3.0 goes back to 1.0.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                // Posted, so the first frame runs after this touch event has been handled.
                post(new AnimatedZoom(scale, target, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is the previous position minus the current one, so negating it
                // moves the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Hands the touch back to the parent when the image cannot move further this way.
                ViewParent parent = getParent();
                // Skipped during a pinch or with several fingers, so a zoom is never handed to the
                // parent.
                if (parent != null && !mScaleDetector.isInProgress() && e2.getPointerCount() == 1) {
                    RectF rect = getDisplayRect();
                    float width = getWidth() - getPaddingLeft() - getPaddingRight();
                    // True when the image fits the width, or when dragging right shows the left
                    // edge, or dragging left shows the right edge.
                    boolean atEdge = rect == null || rect.width() <= width
                            || distanceX < 0 && rect.left >= 0
                            || distanceX > 0 && rect.right <= width;
                    if (atEdge) {
                        // Once released, the parent may take the gesture; only the next
                        // ACTION_DOWN claims it again.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }
        });
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        onImageChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        onImageChanged();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        onImageChanged();
    }

    /**
     * A new image starts fitted, without zoom. The super constructor may set an image before the
     * fields are initialized, hence the null check.
     */
    private void onImageChanged() {
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted size depends on the view size and is recomputed, while the user's zoom is
        // kept.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Claims the gesture up front; onScroll gives it back at an edge.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the x scale of the user's matrix. Scaling is always uniform here, so 1 means
        // fitted whatever the base scale.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * The drawn image's bounds inside the padding, or null without a sized drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        // Returns the shared field, so callers must use it before the next call.
        return mDisplayRect;
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && width > 0 && height > 0) {
            // CENTER keeps the aspect ratio. A 2000x1000 image in a 1000x1000 view gets scale 0.5
            // and is moved down 250.
            mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        // Runs even without a fitting drawable, so a cleared image is drawn with the reset matrix.
        applyMatrix();
    }

    /**
     * Keeps the image centered along a side that fits the view and its edges at the view's edges
     * along a side that does not, then draws it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float height = getHeight() - getPaddingTop() - getPaddingBottom();
            // Corrects the user's matrix itself, so later scales and drags start from the bounded
            // position.
            mSuppMatrix.postTranslate(boundDelta(rect.left, rect.right, width), boundDelta(rect.top, rect.bottom, height));
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private static float boundDelta(float start, float end, float size) {
        // Centers a side that fits. Start 100, end 700 and size 1000 give 200 - 100 = 100, placing
        // it at 200 to 800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            // A side larger than the view may leave no gap: a start of 50 moves it back by 50.
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    /**
     * Zooms from one scale to another around a focus point over ZOOM_DURATION, one step per frame.
     */
    private class AnimatedZoom implements Runnable {

        private final float mZoomStart;
        private final float mZoomEnd;
        private final float mFocusX;
        private final float mFocusY;
        private final long mStartTime = System.currentTimeMillis();

        AnimatedZoom(float zoomStart, float zoomEnd, float focusX, float focusY) {
            mZoomStart = zoomStart;
            mZoomEnd = zoomEnd;
            mFocusX = focusX;
            mFocusY = focusY;
        }

        @Override
        public void run() {
            // Based on elapsed time, so dropped frames do not stretch the zoom; t stops at exactly
            // 1.
            float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) / (float) ZOOM_DURATION);
            float scale = mZoomStart + mInterpolator.getInterpolation(t) * (mZoomEnd - mZoomStart);
            // The current scale is read each frame, so the last frame lands exactly on the target
            // whatever earlier frames did.
            float delta = scale / getScale();
            mSuppMatrix.postScale(delta, delta, mFocusX, mFocusY);
            applyMatrix();
            if (t < 1f) {
                // Stops after the frame where t is 1, which applied the exact end scale.
                Compat.postOnAnimation(PhotoView.this, this);
            }
        }
    }
}
