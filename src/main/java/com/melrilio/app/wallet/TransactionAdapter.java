/*
 * Shows a list of transaction rows, each filled with its type text, creation time and amount text.
 * While the list is null or empty it shows one placeholder row from EmptyViewHolder instead. The
 * adapter keeps the caller's list reference, so rows change only when the owner changes that list
 * and sends a notify call.
 */
package com.melrilio.app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.TransactionBean;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_VIEW_TYPE = 0;
    /**
     * getItemViewType returns this for every position while there is nothing to show, and
     * onCreateViewHolder then builds the placeholder holder.
     */
    private static final int EMPTY_VIEW_TYPE = 2;

    private final List<TransactionBean> mList;

    public TransactionAdapter(List<TransactionBean> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW_TYPE) {
            return new EmptyViewHolder(parent);
        }
        return new ItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.transaction_records_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps the placeholder holder, which has none of these text views,
        // from being cast.
        if (getItemViewType(position) == NORMAL_VIEW_TYPE && holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(mList.get(position).getType_info());
            itemViewHolder.datetime.setText(mList.get(position).getCreate_time());
            itemViewHolder.total.setText(mList.get(position).getMoney_info());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports one row so the placeholder has a slot; three transactions
        // give three rows.
        return (mList == null || mList.isEmpty()) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null || mList.isEmpty()) ? EMPTY_VIEW_TYPE : NORMAL_VIEW_TYPE;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView datetime;
        TextView total;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.transaction_title_tx);
            datetime = itemView.findViewById(R.id.transaction_time_tx);
            total = itemView.findViewById(R.id.transaction_amount_tx);
        }
    }

}
