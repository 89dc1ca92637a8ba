/*
 * Shows a list of addresses in a RecyclerView, with one empty placeholder row when the list is
 * null or empty. Each address row sends taps on the row, the default toggle, delete and edit to
 * one OnAddressItemClickListener as an adapter position, which is also the index in the list. The
 * list is kept by reference, not copied here, so changes made to it elsewhere show after a notify
 * call.
 */
package com.melrilio.app.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list may be null, which is treated the same as empty.
     */
    private final List<AddressBean> mList;
    /**
     * May stay null; every click handler checks for it before calling.
     */
    private OnAddressItemClickListener mListener;

    public AddressAdapter(List<AddressBean> list) {
        this.mList = list;
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        this.mListener = listener;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView name, phone, address;
        CheckedTextView defaultBtn;

        public AddressViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.address_name_tx);
            phone = itemView.findViewById(R.id.address_phone_tx);
            address = itemView.findViewById(R.id.address_address_tx);

            itemView.setOnClickListener(v -> {
                // Callbacks receive the current adapter position; a tap while the row is being
                // removed or rebound (NO_POSITION) is ignored.
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClicked(getBindingAdapterPosition());
                }
            });

            defaultBtn = itemView.findViewById(R.id.address_default_btn);
            // Nothing here flips the check mark. It shows isDefault() again only when the row is
            // next bound.
            defaultBtn.setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onSetDefaultClicked(getBindingAdapterPosition());
                }
            });

            itemView.findViewById(R.id.address_delete_btn).setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onDeleteClicked(getBindingAdapterPosition());
                }
            });
            itemView.findViewById(R.id.address_edit_btn).setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onEditClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty type gets an EmptyViewHolder; any other type inflates an address row.
        if (viewType == Constants.ITEM_EMPTY) { // empty
            return new EmptyViewHolder(parent);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_layout, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Placeholder rows fall through unbound. Only address rows index into the list.
        if (itemType == Constants.ITEM_ITEM) {// normal
            AddressViewHolder h = (AddressViewHolder) holder;
            AddressBean b = mList.get(position);

            h.name.setText(b.getRealname());
            h.phone.setText(b.getMobile());
            // Area names and street are joined with no separator, so "X" and "Y" show as "XY". A
            // null value prints as "null" through String.format.
            h.address.setText(String.format("%s%s", b.getArea_names(), b.getAddress()));

            h.defaultBtn.setChecked(b.isDefault());
        }
        //else use as empty view
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder shows. That row is not an
        // AddressViewHolder, so it has no click handlers.
        return mList == null || mList.isEmpty() ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position. Either every row
        // is an address or the single row is the placeholder.
        return (mList == null || mList.isEmpty()) ? Constants.ITEM_EMPTY : Constants.ITEM_ITEM;
    }

    public interface OnAddressItemClickListener {
        void onItemClicked(int position);

        void onSetDefaultClicked(int position);

        void onDeleteClicked(int position);

        void onEditClicked(int position);
    }
}
