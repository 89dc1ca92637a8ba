/*
 * Adapts a list of TinderBean to rows with icon, name, value and an exchange control, or to a
 * single placeholder row when the list is null or empty. getItemViewType and getItemCount make the
 * same empty check, so an empty list only ever reaches the placeholder holder and is never
 * indexed. A click on the exchange control reports the row's position to the listener given by
 * setOnItemClickListener.
 */
package com.melrilio.app.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.entities.TinderBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

/**
 * 火种列表适配器
 */
public class TinderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context taken from the first parent seen and used by Glide when binding.
     * RecyclerView creates a holder before binding it, so it is set by then.
     */
    private Context mContext;
    private final List<TinderBean> mList;
    /**
     * May be null. Exchange clicks are ignored until one is set.
     */
    private OnListItemClickListener onItemClickListener;

    public TinderAdapter(List<TinderBean> mList) {
        this.mList = mList;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        if (mContext == null) {
            // The application context is kept so the adapter holds no reference to the hosting
            // activity.
            mContext = context.getApplicationContext();
        }
        // 2: 空数据, 0: 数据项
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        } else {
            return new TinderItemViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.tinder_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both the view type and the holder class are checked, so the placeholder is never bound
        // with data.
        if (getItemViewType(position) == Constants.ITEM_ITEM) {
            if (holder instanceof TinderItemViewHolder) {
                TinderItemViewHolder h = (TinderItemViewHolder) holder;
                TinderBean bean = mList.get(position);
                Glide.with(mContext).load(bean.getIco()).error(R.mipmap.ic_default_image_small).into(h.icon);
                h.title.setText(bean.getName());
                h.total.setText(bean.getValue());
                // The exchange control shows only when is_exchange is 1. INVISIBLE keeps the row
                // layout unchanged.
                h.exchange.setVisibility(bean.getIs_exchange() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder. Zero items give a count of 1, and
        // three items give 3.
        return (mList == null || mList.isEmpty()) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null || mList.isEmpty()) ? Constants.ITEM_EMPTY : Constants.ITEM_ITEM;
    }

    class TinderItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView total;
        TextView exchange;

        public TinderItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tinder_icon);
            title = itemView.findViewById(R.id.tinder_title);
            total = itemView.findViewById(R.id.tinder_total);
            exchange = itemView.findViewById(R.id.tinder_exchange);

            exchange.setOnClickListener(v -> {
                // NO_POSITION is skipped because a holder being removed or not yet laid out has no
                // valid position to report.
                if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
