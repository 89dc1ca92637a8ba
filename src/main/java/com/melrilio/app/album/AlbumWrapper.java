/*
 * Builder that gathers the album picker's settings through chained setters and hands them to
 * AlbumActivity when start is called. Plain values travel as Intent extras, while the three
 * filters and the result callback are written into AlbumActivity's static fields. Those statics
 * are shared by every launch, so the most recent start overwrites them, and each setter must be
 * called before start to take effect.
 */
package com.melrilio.app.album;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class AlbumWrapper {

    final Context mContext;
    /**
     * Stays null unless checkedList is called; start still puts it as the extra, so the activity
     * may receive a null list.
     */
    ArrayList<AlbumFile> mChecked;
    /**
     * These defaults apply when the matching setter is never called: two columns, no practical
     * selection limit, and function 2.
     */
    private int mColumnCount = 2;
    private int mLimitCount = Integer.MAX_VALUE;
    private int mFunction = 2;
    private Filter<Long> mSizeFilter;
    private Filter<String> mMimeTypeFilter;
    private Filter<Long> mDurationFilter;
    Action<ArrayList<AlbumFile>> mResult;

    public AlbumWrapper(Context context) {
        this.mContext = context;
    }

    public final AlbumWrapper function(int function) {
        this.mFunction = function;
        return this;
    }

    public final AlbumWrapper checkedList(ArrayList<AlbumFile> checked) {
        this.mChecked = checked;
        return this;
    }

    public AlbumWrapper selectCount(int count) {
        this.mLimitCount = count;
        return this;
    }

    public AlbumWrapper filterDuration(Filter<Long> duration) {
        this.mDurationFilter = duration;
        return this;
    }

    public AlbumWrapper filterMimeType(Filter<String> mimeType) {
        this.mMimeTypeFilter = mimeType;
        return this;
    }

    public AlbumWrapper filterSize(Filter<Long> size) {
        this.mSizeFilter = size;
        return this;
    }

    public AlbumWrapper columnCount(int count) {
        this.mColumnCount = count;
        return this;
    }

    public final AlbumWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.mResult = result;
        return this;
    }


    public void start() {
        AlbumActivity.sSizeFilter = mSizeFilter;
        AlbumActivity.sMimeFilter = mMimeTypeFilter;
        AlbumActivity.sDurationFilter = mDurationFilter;
        AlbumActivity.sResult = mResult;

        Intent intent = new Intent(mContext, AlbumActivity.class);
        // The extra keys are literal strings and must match the ones AlbumActivity reads.
        intent.putParcelableArrayListExtra("KEY_CHECKED_LIST", mChecked);
        intent.putExtra("KEY_FUNCTION", mFunction);
        intent.putExtra("KEY_COLUMN_COUNT", mColumnCount);
        intent.putExtra("KEY_LIMIT_COUNT", mLimitCount);
        mContext.startActivity(intent);
    }
}
