package com.melrilio.app.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.melrilio.app.R;

/**
 * {@link FlowLayout} whose tags come from a {@link TagAdapter}. A tap on a tag goes to the
 * {@link OnTagClickListener}; if that doesn't consume it, a checkable tag is toggled, with at most
 * max_select tags checked (-1, the default, for no limit; with 1 the new tag replaces the checked
 * one).
 */
public class TagFlowLayout extends FlowLayout {
    private final int mMaxSelect;
    private TagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout, defStyle, 0);
        mMaxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Shows the adapter's tags, and again each time it calls notifyDataChanged.
     */
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        // The adapter keeps only the callback of the last layout it was set on.
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    private void buildTags() {
        // Every rebuild removes all tags and asks the adapter for views again, so checked states
        // are whatever the returned views hold.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i);
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(v, position));
            addView(tag);
        }
    }

    private void onTagClicked(View tag, int position) {
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(position)) return;
        if (!(tag instanceof Checkable)) return;
        Checkable checkable = (Checkable) tag;
        // The limit applies only to checking; unchecking is always allowed, and a max_select of 0
        // or below sets no limit.
        if (!checkable.isChecked() && mMaxSelect > 0) {
            int checked = 0;
            // The tapped tag is unchecked at this point, so it is never counted.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Checkable && ((Checkable) child).isChecked()) {
                    // With max_select 1, checked tags are cleared instead of counted, so checked
                    // stays 0 and the tap goes through. With 2 and two tags checked, checked is 2
                    // and the tap is ignored.
                    if (mMaxSelect == 1) ((Checkable) child).setChecked(false);
                    else checked++;
                }
            }
            if (checked >= mMaxSelect) return;
        }
        checkable.toggle();
    }

    /**
     * Tap on the tag at position; returning true consumes it.
     */
    public interface OnTagClickListener {
        boolean onTagClick(int position);
    }
}
