package com.melrilio.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling (e.g. under a CoordinatorLayout with a collapsing
 * app bar): each vertical drag is offered to the nested-scrolling parent before the page scrolls,
 * and what the page could not scroll is passed on after. With nested scrolling disabled it behaves
 * like a plain WebView.
 */
public class NestedWebView extends WebView {
    /**
     * Reused on every move so nested dispatch allocates nothing per event.
     */
    private final int[] mConsumed = new int[2];
    private final int[] mOffset = new int[2];
    private float mLastRawY;
    /**
     * The y that the page is shown. It moves only by the part of the drag left to the page.
     */
    private float mPageY;

    public NestedWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isNestedScrollingEnabled()) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        int deltaY = 0;
        if (action == MotionEvent.ACTION_DOWN) {
            mLastRawY = ev.getRawY();
            mPageY = ev.getY();
            // The vertical nested scroll starts on every down and ends on up or cancel.
            startNestedScroll(SCROLL_AXIS_VERTICAL);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are used so the view moving under the finger doesn't count.
            deltaY = Math.round(mLastRawY - ev.getRawY());
            // The last y moves by the rounded delta, so the fraction carries over. Raw y going
            // from 100 to 97.6 gives 2 and keeps 98, leaving 0.4 for the next move.
            mLastRawY -= deltaY;
            if (dispatchNestedPreScroll(0, deltaY, mConsumed, mOffset)) {
                deltaY -= mConsumed[1];
            }
            // The page sees only the part of the drag the parent left over.
            mPageY -= deltaY;
        }
        // A copy, so the caller's event keeps its coordinates. It is recycled below.
        MotionEvent event = MotionEvent.obtain(ev);
        // Example: a 10px drag up of which the parent takes 4 moves mPageY up by 6.
        event.setLocation(ev.getX(), mPageY);
        // Checked before the page scrolls, as its scroll position may be updated asynchronously.
        boolean pageScrolls = deltaY != 0 && canScrollVertically(deltaY);
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE && deltaY != 0) {
            // What the page can't scroll any further goes back to the parent.
            dispatchNestedScroll(0, pageScrolls ? deltaY : 0, 0, pageScrolls ? 0 : deltaY, mOffset);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopNestedScroll();
        }
        event.recycle();
        return handled;
    }
}
