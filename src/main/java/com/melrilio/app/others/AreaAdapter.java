/*
 * Shows a list of area names in a RecyclerView, one TextView row per entry; the caller's list is
 * kept by reference, so edits to it show only after setEntries or another notify call.
 */
package com.melrilio.app.others;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.AreaBean;

import java.util.List;

//省/市/区适配器
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {
    private List<AreaBean> mEntries;

    public AreaAdapter(List<AreaBean> entries) {
        mEntries = entries;
    }

    /**
     * Replaces the rows, for example the cities of a newly picked province, and redraws the list.
     */
    public void setEntries(List<AreaBean> entries) {
        mEntries = entries;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since the holder casts itemView to one;
        // attachToRoot is false so the RecyclerView adds the row itself.
        return new AreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        holder.textView.setText(mEntries.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws.
        return mEntries.size();
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = (TextView) itemView;
        }
    }
}
