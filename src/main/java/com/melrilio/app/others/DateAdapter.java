/*
 * Shows a run of consecutive integers in a picker list, with row p showing mStart + p. For
 * example, start 1990 with count 3 shows 1990, 1991 and 1992.
 */
package com.melrilio.app.others;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;

//自定义年月日适配器
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.StringViewHolder> {
    private int mCount;
    private final int mStart;

    public DateAdapter(int start,int count) {
        mCount = count;
        mStart = start;
    }

    /**
     * Changes how many numbers are shown while keeping the start, and rebinds every row. For
     * example, with start 1, going from 28 to 31 adds 29, 30 and 31.
     */
    public void setCount(int count) {
        mCount = count;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StringViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        holder.textView.setText(String.valueOf(mStart + position));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class StringViewHolder extends RecyclerView.ViewHolder{
        TextView textView;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);

            // The item layout's root view must be a TextView, because it is cast directly.
            textView = (TextView) itemView;
        }
    }
}
