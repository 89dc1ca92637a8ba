/*
 * Binds exchange record rows, each showing the remark, the creation time and the num_info text.
 * With a null or empty list it reports one row of type ITEM_EMPTY, drawn by EmptyViewHolder.
 * Otherwise there is one row per record and no footer, so 5 records give rows at positions 0 to 4.
 */
package com.melrilio.app.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.CivilizationInfoBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class CivilizationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, who must notify the adapter after changing the list.
     */
    private final List<CivilizationInfoBean> mList;

    public CivilizationRecordAdapter(List<CivilizationInfoBean> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        } else {
            // Every type other than empty uses the record layout, since getItemViewType returns
            // only the empty or item type.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.civilization_record_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The empty row binds nothing.
        if (itemViewType == Constants.ITEM_ITEM && holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            CivilizationInfoBean infoBean = mList.get(position);
            viewHolder.title.setText(infoBean.getRemark());
            viewHolder.time.setText(infoBean.getCreate_time());
            viewHolder.total.setText(infoBean.getNum_info());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null || mList.isEmpty()) {
            return Constants.ITEM_EMPTY;
        }
        return Constants.ITEM_ITEM;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title, time, total;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.civilization_record_title);
            time = itemView.findViewById(R.id.civilization_record_time);
            total = itemView.findViewById(R.id.civilization_record_total);
        }
    }
}
