/*
 * Binds GoodsBean entries to product cards showing an image, name, price and market price, and
 * reports taps by adapter position through an OnListItemClickListener. The list is the caller's
 * own object, held by reference, so the caller changes it and sends the notifications.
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

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductItemViewHolder> {

    /**
     * This application context is taken from the first parent and reused for Glide, so image loads
     * follow the application's lifecycle rather than the hosting screen's.
     */
    private Context mContext;
    private final List<GoodsBean> mList;

    private OnListItemClickListener itemClickListener;

    public ProductAdapter(List<GoodsBean> list) {
        mList = list;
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
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mall_product_item_layout, parent, false);
        return new ProductItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemViewHolder holder, int position) {
        // An image that fails to load falls back to the default small picture, and the market
        // price gets a ¥ prefix while the price goes to AmountView unchanged.
        GoodsBean itemBean = mList.get(position);
        Glide.with(mContext)
                .load(itemBean.getImg())
                .error(R.mipmap.ic_default_image_small)
                .into(holder.imageView);
        holder.title.setText(itemBean.getGoods_name());
        holder.price.setText(itemBean.getPrice());
        holder.invalidPrice.setText(String.format("¥%s", itemBean.getMarket_price()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This is an inner class so the click handler reads the adapter's current itemClickListener,
     * which may be set after the holder is created.
     */
    final class ProductItemViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView imageView;
        TextView title;
        AmountView price;
        TextView invalidPrice;

        public ProductItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mall_product_icon);
            title = itemView.findViewById(R.id.mall_product_title);
            price = itemView.findViewById(R.id.mall_product_price);
            invalidPrice = itemView.findViewById(R.id.mall_product_invalid_price);
            // The bound position can be NO_POSITION during layout changes; such a tap is ignored.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
