/*
 * Shows a shopping cart in a RecyclerView, one row per ConfirmGoodsBean, with the row layout
 * picked by each bean's item type: product, invalid header, invalid item, invalid footer, or a
 * single empty view when the list is null or empty. The view holders never change the list
 * themselves. They forward clicks, check changes and new counts to an OnCartItemClickListener by
 * binding position. The listener is expected to update the shared list and notify the adapter,
 * which then rebinds the row, either fully or, with a payload, only the fields that change.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.entities.ConfirmGoodsBean;
import com.melrilio.app.widget.AmountView;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives every user action from the rows. Each position is the holder's binding adapter
     * position at the moment of the click, and the adapter only reports the requested state, so
     * the implementer must apply it to the list and notify.
     */
    public interface OnCartItemClickListener {

        void gotoShopping();

        void onGoodsClicked(int pos);

        void onGoodsCheckChanged(int pos, boolean checked);

        void onGoodsSpecClicked(int pos);

        void onGoodsCountChanged(int pos, int count);

        void onInvalidCleanClicked();

    }

    /**
     * Set once from the first parent to call onCreateViewHolder and used only for Glide loads.
     * Binding always follows creation, so it is set before any bind uses it.
     */
    private Context mContext;
    /**
     * Kept as passed, so edits the listener makes to this list appear only after a notify call.
     */
    private final List<ConfirmGoodsBean> mList;
    private OnCartItemClickListener mListener;

    public CartAdapter(List<ConfirmGoodsBean> list) {
        mList = list;
    }

    public void setOnCartItemClickListener(OnCartItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The application context lets Glide tie image requests to the app rather than to one
        // screen.
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        // Inflation still uses the parent's own context, so the layouts keep that screen's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Maps type codes to layouts: 2 is the empty view, 1 the invalid header, 4 an invalid
        // item, 3 the invalid footer, and any other code a normal product row.
        if (viewType == 2) {
            return new CartEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_empty_view, parent, false));
        } else if (viewType == 1) {
            return new CartInvalidHeaderViewHolder(inflater.inflate(R.layout.cart_invalid_header_layout, parent, false));
        } else if (viewType == 4) {
            return new CartInvalidViewHolder(inflater.inflate(R.layout.cart_invalid_product_layout, parent, false));
        } else if (viewType == 3) {
            return new CartInvalidFooterViewHolder(inflater.inflate(R.layout.cart_invalid_footer_layout, parent, false));
        }
        return new CartProductViewHolder(inflater.inflate(R.layout.cart_product_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 3 shares the invalid-item binding because its holder subclasses
        // CartInvalidViewHolder, so the cast holds. Types 1 and 2 have no data to bind, and type 2
        // must not index the list, which is empty then.
        int type = getItemViewType(position);
        if (type == 4 || type == 3) {
            ConfirmGoodsBean itemBean = mList.get(position);
            CartInvalidViewHolder viewHolder = (CartInvalidViewHolder) holder;
            Glide.with(mContext).load(itemBean.getImg()).into(viewHolder.icon);
            viewHolder.desc.setText(itemBean.getGoods_name());
            viewHolder.reason.setText(itemBean.getDisabled_info());
        } else if (type == 0) {
            ConfirmGoodsBean itemBean = mList.get(position);
            CartProductViewHolder viewHolder = (CartProductViewHolder) holder;
            Glide.with(mContext).load(itemBean.getImg()).into(viewHolder.icon);
            viewHolder.title.setText(itemBean.getGoods_name());
            viewHolder.info.setText(itemBean.getSpec_price_name());
            // INVISIBLE rather than GONE keeps the row height the same when a product has no spec
            // text.
            viewHolder.info.setVisibility(TextUtils.isEmpty(itemBean.getSpec_price_name()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.price.setText(itemBean.getPrice());
            viewHolder.count.setText(String.valueOf(itemBean.getNum()));
            viewHolder.checkBox.setChecked(itemBean.isChecked());
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload the row is fully rebound. With a payload only product rows are touched,
        // and other types keep what is shown.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            CartProductViewHolder viewHolder = (CartProductViewHolder) holder;
            ConfirmGoodsBean itemBean = mList.get(position);
            viewHolder.info.setText(itemBean.getSpec_price_name());
            viewHolder.price.setText(itemBean.getPrice());
            viewHolder.count.setText(String.valueOf(itemBean.getNum()));
            viewHolder.checkBox.setChecked(itemBean.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item so the empty view can show: a list of 0
        // gives a count of 1 and type 2, while a list of 3 gives 3.
        return mList == null || mList.size() == 0 ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList == null || mList.size() == 0 ? 2 : mList.get(position).getItemType();
    }

    class CartEmptyViewHolder extends RecyclerView.ViewHolder {

        public CartEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.cart_shopping_btn)
                    .setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.gotoShopping();
                        }
                    });

        }
    }

    class CartInvalidHeaderViewHolder extends RecyclerView.ViewHolder {


        CartInvalidHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.cart_clean_invalid_btn).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onInvalidCleanClicked();
                }
            });
        }
    }


    class CartInvalidViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView icon;
        TextView desc;
        TextView reason;

        CartInvalidViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.cart_product_icon);
            desc = itemView.findViewById(R.id.cart_product_title);
            reason = itemView.findViewById(R.id.cart_product_reason);

            itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while the row is being removed or is not yet laid out, and
                // such clicks are dropped.
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    class CartInvalidFooterViewHolder extends CartInvalidViewHolder {


        CartInvalidFooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    class CartProductViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        AmountView price;
        ImageButton addBtn;
        ImageButton cutBtn;
        TextView count;
        ShapeableImageView icon;
        CheckBox checkBox;

        CartProductViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.cart_product_name);
            info = itemView.findViewById(R.id.cart_product_info);
            price = itemView.findViewById(R.id.cart_product_price);
            addBtn = itemView.findViewById(R.id.cart_product_add_btn);
            cutBtn = itemView.findViewById(R.id.cart_product_cut_btn);
            count = itemView.findViewById(R.id.cart_product_count_tx);
            icon = itemView.findViewById(R.id.cart_product_icon);
            checkBox = itemView.findViewById(R.id.cart_product_select_btn);

            itemView.setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsClicked(getBindingAdapterPosition());
                }
            });

            info.setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsSpecClicked(getBindingAdapterPosition());
                }
            });

            // The listener is set on click, after the box has toggled, so isChecked() gives the
            // new state. The bean is not updated here.
            checkBox.setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsCheckChanged(getBindingAdapterPosition(),checkBox.isChecked());
                }
            });
            addBtn.setOnClickListener(v -> {
                // The new count comes from the displayed text, not the bean, so it is one more
                // than what was last bound.
                int num = Integer.parseInt(count.getText().toString().trim());
                ++num;
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsCountChanged(getBindingAdapterPosition(),num);
                }
            });
            cutBtn.setOnClickListener(v -> {
                int num = Integer.parseInt(count.getText().toString().trim());
                --num;
                // Decrementing never reports a count below 1. For example, a shown "1" becomes 0
                // and is ignored, while "3" reports 2.
                if (num > 0 && mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onGoodsCountChanged(getBindingAdapterPosition(),num);
                }
            });
        }
    }
}
