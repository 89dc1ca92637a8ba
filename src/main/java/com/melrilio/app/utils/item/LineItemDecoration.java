/*
 * Draws a divider below every row except the last. getItemOffsets reserves mHeight pixels under
 * each such row, and onDraw paints a rect into that gap, spanning the list between its left and
 * right padding. Both methods use the same last-row test, so every reserved gap gets its line.
 */
package com.melrilio.app.utils.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.utils.SizeUtils;

/**
 * A thin line of line_color between the rows of a vertical list; none after the last row.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;

    public LineItemDecoration() {
        mPaint.setColor(ContextCompat.getColor(LzYcApp.getInstance(), R.color.line_color));
        // Half a dp, but at least one pixel.
        mHeight = Math.max(1, SizeUtils.dp2px(0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The item count comes from the state of this layout pass. With 5 items, positions 0 to 3
        // get the gap and position 4 does not; a view with NO_POSITION gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line fills the gap left below the row by getItemOffsets.
            int top = child.getBottom() + (int) child.getTranslationY();
            // top includes the row's translationY, so the line moves with a row while it animates.
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
