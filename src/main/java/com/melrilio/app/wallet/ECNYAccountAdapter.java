/*
 * Adapter for ECNYAccountBean rows, each showing a bank name and a phone number passed through
 * CommonUtils.encodePhone. A checkmark is shown only when selection is enabled and is checked on
 * the row whose snow id equals the selected id. A null or empty list yields one placeholder row
 * instead. Taps are reported by adapter position.
 */
package com.melrilio.app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class ECNYAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnListItemClickListener onItemClickListener;
    private final List<ECNYAccountBean> mList;
    /**
     * Each row's snow id is compared with this value; with "A1" selected, only the row whose id is
     * "A1" is checked.
     */
    private final String mSelectId;
    private final boolean mSelectAble;

    public ECNYAccountAdapter(String selectId, boolean selectAble, List<ECNYAccountBean> list) {
        mSelectId = selectId;
        mSelectAble = selectAble;
        mList = list;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 2 marks the single empty-placeholder row, 0 a normal account row
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has items and not on the position, so the list
        // is either all account rows or one placeholder.
        if (mList == null || mList.isEmpty()) {
            return Constants.ITEM_EMPTY;
        }
        return Constants.ITEM_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_account_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checking the holder class as well keeps a placeholder holder from being cast to
        // ItemViewHolder.
        if (getItemViewType(position) == Constants.ITEM_ITEM && holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.name.setText(mList.get(position).getBank_name());
            itemHolder.phone.setText(CommonUtils.encodePhone(mList.get(position).getMobile()));
            itemHolder.checkedTextView.setChecked(mList.get(position).getSnow_id().equals(mSelectId));
            // When selection is off, the checkmark is removed from the layout and takes no space.
            itemHolder.checkedTextView.setVisibility(mSelectAble ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 row (the placeholder), while three accounts
        // give 3 rows.
        return mList == null || mList.isEmpty() ? 1 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        CheckedTextView checkedTextView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bank_name);
            phone = itemView.findViewById(R.id.bank_phone);
            checkedTextView = itemView.findViewById(R.id.bank_select);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, and a tap while no position is bound is
                // ignored.
                if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
