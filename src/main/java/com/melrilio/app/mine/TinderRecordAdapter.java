/*
 * Adapts exchange records to rows of title, time, amount and type text, or to a single placeholder
 * row when the list is null or empty. It loads no images and takes no click listener, so it keeps
 * no context. The caller owns the list, changes it and then notifies this adapter.
 */
package com.melrilio.app.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.TinderInfoBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

/**
 * 火种兑换记录适配器
 */
public class TinderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with TinderRecordsActivity, which clears or appends pages and then notifies.
     */
    private final List<TinderInfoBean> mList;

    public TinderRecordAdapter(List<TinderInfoBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // 2: 空数据, 0: 数据项
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.tinder_record_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the view type and the holder class are checked, so the placeholder never reads from
        // the list.
        if (getItemViewType(position) == Constants.ITEM_ITEM) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder h = (ItemViewHolder) holder;
                TinderInfoBean bean = mList.get(position);
                h.title.setText(bean.getType_info());
                h.time.setText(bean.getCreate_time());
                h.total.setText(bean.getFire_info());
                h.type.setText(bean.getFire_type_info());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One record gives a count of 1 with the item type, while none gives a count of 1 with the
        // empty type. getItemCount and getItemViewType must keep the same check.
        return (mList == null || mList.isEmpty()) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null || mList.isEmpty()) ? Constants.ITEM_EMPTY : Constants.ITEM_ITEM;
    }

    /**
     * Static because it uses nothing from the adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView total;
        TextView type;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tinder_record_title);
            time = itemView.findViewById(R.id.tinder_record_time);
            total = itemView.findViewById(R.id.tinder_record_total);
            type = itemView.findViewById(R.id.tinder_record_type);
        }
    }
}
