/*
 * Shows PrizeBean records as rows of title and creation time. When the list is null or empty it
 * falls back to one EmptyViewHolder row. Count and view type share that empty test, so
 * onBindViewHolder never reads mList for the empty row. The list is kept as the reference passed
 * in, so the owner changes it and notifies.
 */
package com.melrilio.app.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.PrizeBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class GiftRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PrizeBean> mList;

    /**
     * Needs no adapter state, so it is static, and its views are looked up once per holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        TextView time;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gift_record_title);
            time = itemView.findViewById(R.id.gift_record_time);
        }
    }

    public GiftRecordAdapter(List<PrizeBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2 is the empty-list view type
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_record_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty rows skip binding, and the instanceof check guards the cast.
        if (getItemViewType(position) == Constants.ITEM_ITEM && holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            PrizeBean prizeBean = mList.get(position);
            viewHolder.title.setText(prizeBean.getPrize_name());
            viewHolder.time.setText(prizeBean.getCreate_time());
        }
    }

    @Override
    public int getItemCount() {
        // Null is treated like empty, which keeps exactly one row for the empty view.
        return (mList == null || mList.isEmpty()) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null || mList.isEmpty()) ? Constants.ITEM_EMPTY : Constants.ITEM_ITEM;
    }
}
