/*
 * Shows bank names as checkable rows, with only the row at mSelectIndex checked. Row taps go to an
 * OnListItemClickListener as adapter positions.
 */
package com.melrilio.app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.BankBean;
import com.melrilio.app.utils.OnListItemClickListener;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ItemViewHolder> {
    private OnListItemClickListener onItemClickListener;
    /**
     * The caller's list is held directly, so changes to it need a notify call before rows reflect
     * them.
     */
    private final List<BankBean> mList;
    /**
     * The index starts at 0, so the first bank is checked until setSelectIndex moves the check.
     */
    private int mSelectIndex = 0;

    public BankAdapter(List<BankBean> list) {
        mList = list;
    }

    public void setSelectIndex(int index) {
        mSelectIndex = index;
        // A full rebind is needed because the old checked row must be unchecked as well as the new
        // one checked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.checkedTextView.setText(mList.get(position).getName());
        // For example, with index 2 only the third row is checked; an index outside the list
        // checks no row.
        holder.checkedTextView.setChecked(mSelectIndex == position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the root view of bank_item_layout to be a CheckedTextView.
            checkedTextView = (CheckedTextView) itemView;
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The adapter position is read at click time so it stays right after the list
                    // changes; a tap while it is NO_POSITION (a layout is pending) is ignored.
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
