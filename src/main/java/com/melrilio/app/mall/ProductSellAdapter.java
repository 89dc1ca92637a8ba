/*
 * Shows each GoodsBean of the supplied list as one row with its image, name, intro and price, with
 * adapter positions equal to list indices. Taps go to the optional click listener with that same
 * index.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.widget.AmountView;

import java.util.List;

public class ProductSellAdapter extends RecyclerView.Adapter<ProductSellAdapter.ProductItemViewHolder> {
    private final List<GoodsBean> mList;
    private OnListItemClickListener itemClickListener;
    /**
     * Captured once as the application context when the first holder is created, and reused for
     * Glide loads in onBindViewHolder.
     */
    private Context mContext;

    public ProductSellAdapter(List<GoodsBean> list) {
        this.mList = list;
    }

    public void setItemClickListener(OnListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        // There is one row layout, so viewType is ignored.
        return new ProductItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_sell_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemViewHolder holder, int position) {
        GoodsBean goodsBean = mList.get(position);
        // If the image fails to load, the small default image is shown instead.
        Glide.with(mContext).load(goodsBean.getImg()).error(R.mipmap.ic_default_image_small).into(holder.imageView);
        holder.title.setText(goodsBean.getGoods_name());
        holder.desc.setText(goodsBean.getGoods_intro());
        holder.price.setText(goodsBean.getPrice());
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null, and its owner must notify the adapter
        // after changing it.
        return mList.size();
    }

    final class ProductItemViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView title;
        TextView desc;
        AmountView price;

        public ProductItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mall_sell_product_icon);
            title = itemView.findViewById(R.id.mall_sell_title);
            price = itemView.findViewById(R.id.mall_sell_price);
            desc = itemView.findViewById(R.id.mall_sell_desc);
            itemView.setOnClickListener(v -> {
                // Clicks that arrive while the row has no adapter position are dropped instead of
                // being reported as NO_POSITION.
                if (itemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
