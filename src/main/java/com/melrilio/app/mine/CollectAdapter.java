/*
 * Adapts a list of GoodsBean to a RecyclerView. When the list is null or empty it shows one
 * EmptyViewHolder row; otherwise it shows one goods row per item. getItemCount and getItemViewType
 * apply the same empty test, so a count of 1 from an empty list always comes with the empty view
 * type. Each goods row reports taps on itself and on its remove button through
 * OnCollectItemClickListener, passing its bound position. The list is stored as the reference
 * passed in, so the owner edits it and calls the notify methods.
 */
package com.melrilio.app.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.item.EmptyViewHolder;
import com.melrilio.app.widget.AmountView;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Non-static, which lets its click lambdas read the adapter's listener field at tap time. A
     * listener set after rows exist therefore still receives their taps.
     */
    class GoodViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(...) has set itemView, so these lookups see the
         * inflated row.
         */
        ShapeableImageView icon = itemView.findViewById(R.id.goods_icon);

        TextView title = itemView.findViewById(R.id.goods_title);

        TextView collect = itemView.findViewById(R.id.goods_collect_info);

        AmountView price = itemView.findViewById(R.id.goods_price);

        TextView button = itemView.findViewById(R.id.un_collect_btn);

        public GoodViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.collect_goods_item_layout, parent, false));
            // getBindingAdapterPosition can return NO_POSITION (-1) while a row is being removed;
            // such a tap is ignored.
            itemView.setOnClickListener(v -> {
                if (onCollectItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCollectItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
            button.setOnClickListener(v -> {
                if (onCollectItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCollectItemClickListener.onUnCollectClicked(getBindingAdapterPosition());
                }
            });
        }

    }

    /**
     * Application context, taken from the first parent seen; Glide loads through it rather than
     * through a view.
     */
    private Context mContext;

    private final List<GoodsBean> mList;

    public interface OnCollectItemClickListener {
        void onItemClicked(int position);

        void onUnCollectClicked(int position);
    }

    private OnCollectItemClickListener onCollectItemClickListener;

    public CollectAdapter(List<GoodsBean> list) {
        mList = list;
    }

    public void setOnCollectItemClickListener(OnCollectItemClickListener listener) {
        this.onCollectItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        // 2 is the empty-list view type
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        }
        return new GoodViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast, and the empty row binds nothing.
        if (getItemViewType(position) == Constants.ITEM_ITEM && holder instanceof GoodViewHolder) {
            GoodViewHolder myHolder = (GoodViewHolder) holder;
            GoodsBean goodsBean = mList.get(position);
            Glide.with(mContext)
                    .load(goodsBean.getImg())
                    .error(R.mipmap.ic_default_image_small)
                    .into(myHolder.icon);
            myHolder.title.setText(goodsBean.getGoods_name());
            myHolder.price.setText(goodsBean.getPrice());
            // getCollectStr caps the figure: 1500 shows as 1000+, while 1000 itself shows as 1000.
            myHolder.collect.setText(String.format("%s人收藏", getCollectStr(goodsBean.getCollect_num_info())));
        }
    }

    private String getCollectStr(int collectNum) {
        if (collectNum > 1000) {
            return "1000+";
        }
        return String.valueOf(collectNum);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so it also gets the single empty row.
        return (mList == null || mList.isEmpty()) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null || mList.isEmpty()) ? Constants.ITEM_EMPTY : Constants.ITEM_ITEM;
    }
}
