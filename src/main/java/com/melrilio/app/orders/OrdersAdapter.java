/*
 * Draws an orders list from one flat list of BasicOrderBean rows, where each row's getItemType()
 * picks its look: 1 a header, 0 a goods line and 3 a footer with totals, state and action buttons.
 * An empty list is shown as a single placeholder row of type 2. Goods rows and footer buttons
 * report taps through OnOrdersItemClickListener with the adapter position, so the listener looks
 * the row up in the same list.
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
import com.melrilio.app.entities.BasicOrderBean;
import com.melrilio.app.entities.OrdersFootBean;
import com.melrilio.app.entities.OrdersGoodsBean;
import com.melrilio.app.utils.item.EmptyViewHolder;
import com.melrilio.app.widget.AmountView;
import com.melrilio.app.widget.ButtonsLayout;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context taken from the first parent, so Glide loads are tied to the application
     * rather than to one screen.
     */
    private Context mContext;
    /**
     * Owned by the caller and read directly, so the caller must notify the adapter after changing
     * it.
     */
    private final List<BasicOrderBean> mList;
    private OnOrdersItemClickListener mListener;

    public OrdersAdapter(List<BasicOrderBean> list) {
        mList = list;
    }

    public void setOnOrdersItemClickListener(OnOrdersItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (null == mContext) {
            mContext = parent.getContext().getApplicationContext();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 2 arises only for an empty list. Any type other than 1, 2 and 3 gets the goods
        // layout.
        if (viewType == 2) {
            return new EmptyViewHolder(parent);
        }
        if (viewType == 1) {
            // The header holder reuses the goods holder's lookups, so the header layout must
            // contain the same view ids.
            return new OrderHeaderViewHolder(inflater.inflate(R.layout.order_item_header_layout, parent, false));
        }
        if (viewType == 3) {
            return new OrderFooterViewHolder(inflater.inflate(R.layout.order_item_footer_layout, parent, false));
        }
        return new OrderItemViewHolder(inflater.inflate(R.layout.order_item_center_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Headers pass the instanceof check because their holder extends the goods holder, so a
        // type 1 row must be an OrdersGoodsBean or the cast fails. Placeholder rows and types
        // other than 0, 1 and 3 are left unbound.
        if ((viewType == 1 || viewType == 0) && holder instanceof OrderItemViewHolder) {
            OrderItemViewHolder itemHolder = (OrderItemViewHolder) holder;
            OrdersGoodsBean goodsBean = (OrdersGoodsBean) mList.get(position);
            // icon
            Glide.with(mContext)
                    .load(goodsBean.getImg())
                    .error(R.mipmap.ic_default_image_small)
                    .into(itemHolder.icon);
            // title
            itemHolder.title.setText(goodsBean.getGoods_name());
            // info
            itemHolder.info.setText(goodsBean.getSpec_price_name());
            // INVISIBLE rather than GONE keeps the spec line's space whether or not a spec is
            // shown.
            itemHolder.info.setVisibility(TextUtils.isEmpty(goodsBean.getSpec_price_name()) ? View.INVISIBLE : View.VISIBLE);
            // price
            itemHolder.price.setText(goodsBean.getPrice());
            // count
            itemHolder.count.setText(String.format("x%s", goodsBean.getNum()));
        } else if (viewType == 3 && holder instanceof OrderFooterViewHolder) {
            OrderFooterViewHolder footerHolder = (OrderFooterViewHolder) holder;
            // A type 3 row must be an OrdersFootBean for this cast to succeed.
            OrdersFootBean itemBean = (OrdersFootBean) mList.get(position);
            // total
            footerHolder.total.setText(itemBean.getOrder_total());
            // footer title
            footerHolder.title.setText(itemBean.getFooterDesc());
            // state
            footerHolder.state.setText(itemBean.getOrder_state());
            // buttons
            footerHolder.buttonsLayout.setButtons(itemBean.getButton_list());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears; for example, 0 rows
        // give a count of 1, while 4 rows give 4.
        return (mList.size() == 0) ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return 2;
        } else {
            return mList.get(position).getItemType();
        }
    }

    /**
     * 最上层标题
     */
    class OrderHeaderViewHolder extends OrderItemViewHolder {
        OrderHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 底部
     */
    class OrderFooterViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        AmountView total;
        TextView state;
        ButtonsLayout buttonsLayout;

        OrderFooterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.order_total_title);
            total = itemView.findViewById(R.id.order_total_tx);
            state = itemView.findViewById(R.id.order_state_tx);

            buttonsLayout = itemView.findViewById(R.id.order_buttons);
            // Forwards the tapped button's index with the footer's position; the listener can read
            // the button list of the OrdersFootBean at that position to map the index to an
            // action.
            buttonsLayout.initButton(R.layout.order_button_layout, value -> {
                if (null != mListener && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onButtonClicked(getBindingAdapterPosition(), value);
            });
        }
    }

    /**
     * 中间内容
     */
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

            // A tap anywhere on a goods or header row reports its position; footer rows report
            // taps only through their buttons.
            itemView.setOnClickListener(view -> {
                if (null != mListener && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onItemClicked(getBindingAdapterPosition());
            });
        }
    }

    /**
     * Positions are adapter positions; a tap while the list is changing (NO_POSITION) is not
     * reported.
     */
    public interface OnOrdersItemClickListener {
        void onItemClicked(int position);
        void onButtonClicked(int position, int value);
    }
}
