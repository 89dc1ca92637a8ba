/*
 * Lists an order's goods with a single row type, using the same goods layout as the orders list.
 * It binds image, name, spec, price and quantity from the OrdersGoodsBean at each position and
 * reports row taps through OnListItemClickListener with the adapter position. The list belongs to
 * the caller and is read directly, with no placeholder row when it is empty.
 */
package com.melrilio.app.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.entities.OrdersGoodsBean;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.widget.AmountView;

import java.util.List;

public class OrdersDetailsAdapter extends RecyclerView.Adapter<OrdersDetailsAdapter.OrderItemViewHolder> {

    /**
     * Application context from the first parent, used for every Glide load so requests are not
     * tied to one screen.
     */
    private Context mContext;
    private final List<OrdersGoodsBean> mList;
    private OnListItemClickListener onItemClickListener;

    public OrdersDetailsAdapter(List<OrdersGoodsBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (null == mContext) {
            mContext = parent.getContext().getApplicationContext();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new OrderItemViewHolder(inflater.inflate(R.layout.order_item_center_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder itemHolder, int position) {
        OrdersGoodsBean goodsBean = mList.get(position);
        // icon
        Glide.with(mContext)
                .load(goodsBean.getImg())
                .error(R.mipmap.ic_default_image_small)
                .into(itemHolder.icon);
        // title
        itemHolder.title.setText(goodsBean.getGoods_name());
        // info
        itemHolder.info.setText(goodsBean.getSpec_price_name());
        // INVISIBLE keeps the spec line's space in the row even when there is no spec to show.
        itemHolder.info.setVisibility(TextUtils.isEmpty(goodsBean.getSpec_price_name()) ? View.INVISIBLE : View.VISIBLE);
        // price
        itemHolder.price.setText(goodsBean.getPrice());
        // count
        itemHolder.count.setText(String.format("x%s", goodsBean.getNum()));
    }

    @Override
    public int getItemCount() {
        // No placeholder is added, so an empty list shows no rows.
        return mList.size();
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView icon;
        TextView title;
        TextView info;
        AmountView price;
        TextView count;

        OrderItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.order_goods_icon);
            title = itemView.findViewById(R.id.order_goods_title);
            price = itemView.findViewById(R.id.order_goods_price);
            count = itemView.findViewById(R.id.order_goods_count);
            info = itemView.findViewById(R.id.order_goods_info);

            // Taps made while rows are shifting report NO_POSITION and are dropped, so the
            // listener only receives a real adapter position.
            itemView.setOnClickListener(view -> {
                if (null != onItemClickListener && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
            });
        }
    }
}
