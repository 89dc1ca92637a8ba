/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.melrilio.app.utils;

public interface OnListItemClickListener {
   void onItemClicked(int position);
}
