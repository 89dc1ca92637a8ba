package com.melrilio.app.utils.item;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid, none on its outer edges; every column keeps the same
 * width.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mColumnSpacing;
    private final int mRowSpacing;

    /**
     * spanCount must match the layout manager; the spacings are in pixels, between columns and
     * between rows.
     */
    public GridItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        mSpanCount = spanCount;
        mColumnSpacing = columnSpacing;
        mRowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position; it keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The column is taken from the position, so every item must span one cell and rows must
        // fill in order.
        int column = position % mSpanCount;
        // Each cell gives up the same total width, so the gap is split unevenly between its two
        // sides; with 2 columns the left cell gets 0 and s/2, the right one s/2 and 0.
        outRect.left = column * mColumnSpacing / mSpanCount;
        // With 3 columns and s = 30, lefts are 0, 10, 20 and rights 20, 10, 0, so each cell loses
        // 20. Integer division may shift a pixel.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // Rows after the first are pushed down by the row spacing.
        outRect.top = position >= mSpanCount ? mRowSpacing : 0;
    }
}
