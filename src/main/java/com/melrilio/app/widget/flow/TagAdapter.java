package com.melrilio.app.widget.flow;

import android.view.View;

/**
 * Supplies the tag views of a {@link TagFlowLayout}.
 */
public abstract class TagAdapter {
    private Runnable mOnDataChanged;

    public abstract int getCount();

    public abstract View getView(FlowLayout parent, int position);

    /**
     * Rebuilds the tags of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        // Does nothing until the adapter is set on a TagFlowLayout, which installs this callback.
        if (mOnDataChanged != null) mOnDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
