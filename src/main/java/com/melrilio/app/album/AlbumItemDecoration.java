/*
 * Gives each grid cell mSpan of left and bottom space, plus right space on the cell closing each
 * row of mCount cells.
 */
package com.melrilio.app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpan;
    private final int mCount;

    public AlbumItemDecoration(int count, int span) {
        this.mCount = count;
        this.mSpan = span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isLastColumn(position, mCount))
            outRect.set(mSpan, 0, mSpan, mSpan);
        else
            outRect.set(mSpan, 0, 0, mSpan);
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With a count of 3, positions 2, 5 and 8 close a row.
        return (position + 1) % spanCount == 0;
    }
}
