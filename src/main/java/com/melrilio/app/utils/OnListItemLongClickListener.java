package com.melrilio.app.utils;

/**
 * The item click listener
 */
public interface OnListItemLongClickListener {

    /**
     * Called when the item is clicked
     *
     * @param position The item position
     */
    void onItemClicked(int position);

    /**
     * Called when the item is long-clicked
     *
     * @param position The item position
     */
    void onItemLongClicked(int position);
}
