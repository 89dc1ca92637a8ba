/*
 * RecyclerView adapter that lists shipping options as checkable rows, each showing the courier
 * name and its fee. The row whose express id equals the current ship id is drawn checked.
 * setShipId changes that id and rebinds every row so the check mark moves. Row taps are only
 * reported as positions through OnShippingListener; the adapter itself never changes the
 * selection.
 */
package com.melrilio.app.others;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.ShippingBean;

import java.util.ArrayList;

public class ShippingAdapter extends RecyclerView.Adapter<ShippingAdapter.ViewHolder> {
    /**
     * Stored as passed, without copying, so it is the same list the owning dialog indexes by
     * position.
     */
    private final ArrayList<ShippingBean> mList;
    private OnShippingListener mListener;
    private String mShipId;

    public ShippingAdapter(String shipId, ArrayList<ShippingBean> list) {
        mShipId = shipId;
        mList = list;
    }

    public void setShipId(String shipId) {
        this.mShipId = shipId;
        // A full refresh is needed because both the previously checked row and the new one must be
        // rebound.
        notifyDataSetChanged();
    }

    public void setOnShippingListener(OnShippingListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(String.format("%s  运费  %s", mList.get(position).getExpress_name(), mList.get(position).getFeeStr()));
        // The item's id is the receiver of equals, so a null mShipId just leaves every row
        // unchecked.
        holder.name.setChecked(mList.get(position).getExpress_id().equals(mShipId));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.ship_item_layout, parent, false));
            name = itemView.findViewById(R.id.ship_tx);
            itemView.setOnClickListener(v -> {
                // getBindingAdapterPosition is NO_POSITION (-1) while the row is being removed
                // or rebound; such a tap is ignored.
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onShippingSelected(getBindingAdapterPosition());
                }
            });
        }
    }

    /*配送点击事件*/
    public interface OnShippingListener {
        void onShippingSelected(int index);
    }
}
