package com.melrilio.app.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wheel picker: a linear layout manager whose items snap to the middle of the list, with padding
 * that lets the first and last item reach the middle too. The middle item is the selection. It is
 * reported once the adapter's items are first laid out, and again whenever a scroll settles or a
 * data change leaves another item in the middle.
 */
public class PickerLayoutManager extends LinearLayoutManager {
    /**
     * There is one snap helper per manager; attach installs it on the list.
     */
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mListener;
    /**
     * Holds the start position until the first layout that has items, then resets to NO_POSITION.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public PickerLayoutManager(int orientation) {
        // LinearLayoutManager doesn't use the context.
        super(null, orientation, false);
    }

    /**
     * Installs this manager and the snapping on recyclerView. The wheel starts at
     * initialPosition (clamped to the items) as soon as the adapter has items, so it may be called
     * before the adapter is set.
     */
    public void attach(RecyclerView recyclerView, int initialPosition) {
        mRecyclerView = recyclerView;
        // Negative positions start at 0. A position past the end is clamped when the items are
        // laid out.
        mPendingPosition = Math.max(0, initialPosition);
        // Without this, items scrolled into the centring padding would be clipped, hiding the
        // neighbours of the middle item.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes are skipped so predictive animations don't redo the padding or the
        // pending scroll.
        if (state.getItemCount() > 0 && !state.isPreLayout()) {
            centerPadding(recycler);
            if (mPendingPosition != RecyclerView.NO_POSITION) {
                // With the centring padding, offset 0 puts the item in the middle.
                scrollToPositionWithOffset(Math.min(mPendingPosition, state.getItemCount() - 1), 0);
                mPendingPosition = RecyclerView.NO_POSITION;
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Posted, so the listener may change adapters without running inside this layout pass.
        if (mRecyclerView != null) mRecyclerView.post(this::dispatchSelected);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A fling or snap that comes to rest reports the item now in the middle.
        if (state == RecyclerView.SCROLL_STATE_IDLE) dispatchSelected();
    }

    /**
     * Pads the list by half of its size less half an item at both ends.
     */
    private void centerPadding(RecyclerView.Recycler recycler) {
        boolean vertical = getOrientation() == VERTICAL;
        // Only one item is measured, so all items are taken to have the same size along the axis.
        View item = getChildCount() > 0 ? getChildAt(0) : recycler.getViewForPosition(0);
        // A view fresh from the recycler has no parent: it is measured here and handed back
        // afterwards so it can be reused.
        if (item.getParent() == null) {
            measureChildWithMargins(item, 0, 0);
        }
        int itemSize = vertical ? getDecoratedMeasuredHeight(item) : getDecoratedMeasuredWidth(item);
        if (item.getParent() == null) {
            recycler.recycleView(item);
        }
        // Example: a 500px tall list with 100px items gets 200px at top and bottom. An item larger
        // than the list gives 0.
        int padding = Math.max(0, ((vertical ? getHeight() : getWidth()) - itemSize) / 2);
        // Padding is set only when it differs, since setPadding requests another layout.
        if (vertical && (getPaddingTop() != padding || getPaddingBottom() != padding)) {
            mRecyclerView.setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        } else if (!vertical && (getPaddingLeft() != padding || getPaddingRight() != padding)) {
            mRecyclerView.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }

    private void dispatchSelected() {
        if (getItemCount() == 0) {
            // An emptied list selects afresh once it is filled again.
            mSelectedPosition = RecyclerView.NO_POSITION;
            return;
        }
        // Mid-scroll layouts don't count; the scroll reports when it settles.
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        View snapView = mSnapHelper.findSnapView(this);
        // With no view near the middle, nothing is reported.
        if (snapView == null) return;
        int position = getPosition(snapView);
        // Only a change is reported, so relayouts or settling back on the same item stay silent.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) mListener.onItemSelected(mRecyclerView, snapView, position);
        }
    }

    /**
     * Receives the position of the item that settles in the middle.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
