package com.melrilio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a strip nested in a scroller of the other axis, e.g. a horizontal list inside a
 * vertical page: a drag along the strip's orientation stays with the strip, a drag across it is
 * left to the parent.
 */
public class NestedRecyclerView extends RecyclerView {
    /**
     * The touch slop is scaled for the screen density. Below it, the direction of a drag isn't
     * decided.
     */
    private final int mTouchSlop;
    private int mOrientation = VERTICAL;
    private float mDownX;
    private float mDownY;

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the axis the strip scrolls along ({@link #HORIZONTAL} or {@link #VERTICAL}); it should
     * match the layout manager's orientation.
     */
    public void setOrientation(int orientation) {
        // Until this is called the strip counts as vertical.
        mOrientation = orientation;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The strip claims the gesture at once, so the parent can't intercept before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    // A drag at exactly 45 degrees (dx == dy) counts as across and goes to the
                    // parent.
                    boolean along = mOrientation == HORIZONTAL ? dx > dy : dy > dx;
                    // This is decided on every move past the slop. Once the parent intercepts,
                    // this view receives ACTION_CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(along);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The claim is released so the next gesture starts undecided.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
