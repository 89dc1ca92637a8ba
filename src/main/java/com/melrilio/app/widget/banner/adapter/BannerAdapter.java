package com.melrilio.app.widget.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.widget.banner.listener.OnBannerListener;

import java.util.List;

/**
 * Adapter of a {@link com.melrilio.app.widget.banner.Banner}. It keeps the caller's list (refill
 * it and call notifyDataSetChanged). For an infinite loop with more than one item it adds a copy
 * of the last item before the first and of the first after the last, so the adapter positions are
 * 1 more than the data indexes; subclasses always get data indexes.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> mDatas;
    private OnBannerListener<T> mOnBannerListener;
    /**
     * Defaults to 2, so a banner that never calls setInfiniteLoop still gets the two looping
     * copies.
     */
    private int mIncreaseCount = 2;

    public BannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    /**
     * Adds (true) or removes the two looping copies; set by the banner before it shows the adapter.
     */
    public void setInfiniteLoop(boolean infinite) {
        mIncreaseCount = infinite ? 2 : 0;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        mOnBannerListener = listener;
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Maps an adapter position to its data index.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        // Without the loop, or with one item, positions are already data indexes; this also keeps
        // an empty list out of the modulo, which would divide by zero.
        if (mIncreaseCount == 0 || count <= 1) return position;
        // With 3 items, adapter positions 0..4 map to data 2, 0, 1, 2, 0; adding count keeps
        // position 0 from going negative.
        return (position - 1 + count) % count;
    }

    /**
     * The data item shown at an adapter position.
     */
    public T getRealData(int position) {
        return mDatas.get(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        // A single item gets no copies, so it can't be scrolled round; an empty list gives 0.
        return count > 1 ? count + mIncreaseCount : count;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            if (mOnBannerListener != null) {
                @SuppressWarnings("unchecked")
                T data = (T) v.getTag(R.id.banner_data_key);
                mOnBannerListener.onBannerClick(data, (Integer) v.getTag(R.id.banner_pos_key));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        T data = mDatas.get(realPosition);
        // A holder is reused for other positions, so the click listener set once in
        // onCreateViewHolder reads the current item and index from these tags.
        holder.itemView.setTag(R.id.banner_data_key, data);
        holder.itemView.setTag(R.id.banner_pos_key, realPosition);
        onBindView(holder, data, realPosition, getRealCount());
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * @param position the data index of data
     * @param size     the number of data items
     */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
