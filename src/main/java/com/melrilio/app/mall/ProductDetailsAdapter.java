/*
 * Builds a product-details list in which position 0 always shows the supplied NestedWebView,
 * position 1 a title row, and each later position one GoodsBean from the list, offset by two.
 * getItemViewType picks the row kind from the position, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills only product rows. Clicks on a product row go to the listener
 * with the same offset removed, so the index points back into the list.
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
import com.melrilio.app.widget.NestedWebView;

import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed straight into WebViewHolder, so this one view instance becomes the first row instead
     * of an inflated layout.
     */
    private final NestedWebView mWebView;
    private final List<GoodsBean> mList;
    private OnListItemClickListener itemClickListener;
    /**
     * Filled on the first onCreateViewHolder call with the application context, which later binds
     * use for Glide; it stays null until a holder has been created.
     */
    private Context mContext;

    public ProductDetailsAdapter(NestedWebView webView, List<GoodsBean> list) {
        this.mWebView = webView;
        this.mList = list;
    }

    public void setItemClickListener(OnListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        // View types match getItemViewType: 1 is the web view, 5 the title, and anything else (0)
        // a product row.
        if (viewType == 1) {
            return new WebViewHolder(mWebView);
        } else if (viewType == 5) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_details_item_title_layout, parent, false));
        } else {
            return new ProductItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_details_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only product rows carry data; the title and web view rows are left as they were created.
        if (getItemViewType(position) == 0 && holder instanceof ProductItemViewHolder) {
            ProductItemViewHolder itemHolder = (ProductItemViewHolder) holder;
            // Positions 0 and 1 are the web view and the title, so position 2 maps to list index 0
            // and position 5 to index 3.
            GoodsBean goodsBean = mList.get(position - 2);
            Glide.with(mContext).load(goodsBean.getImg()).error(R.mipmap.ic_default_image_small).into(itemHolder.imageView);
            itemHolder.title.setText(goodsBean.getGoods_name());
            itemHolder.price.setText(goodsBean.getPrice());
            // The market price gets a ¥ sign in front, e.g. "99" is shown as "¥99".
            itemHolder.invalidPrice.setText(String.format("\u00a5%s", goodsBean.getMarket_price()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row so the web view shows; otherwise two header
        // rows are added, e.g. 4 goods give 6 rows.
        return mList == null || mList.isEmpty() ? 1 : mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With no goods the single row is the web view, which matches the count of one from
        // getItemCount.
        if (mList == null || mList.isEmpty()) {
            return 1;
        } else if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 5;
        } else {
            return 0;
        }
    }

    private static final class WebViewHolder extends RecyclerView.ViewHolder {
        public WebViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final class ProductItemViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView title;
        TextView invalidPrice;
        AmountView price;

        public ProductItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mall_product_icon);
            title = itemView.findViewById(R.id.mall_product_title);
            price = itemView.findViewById(R.id.mall_product_price);
            invalidPrice = itemView.findViewById(R.id.mall_product_invalid_price);
            itemView.setOnClickListener(v -> {
                // Clicks while the row has no adapter position are dropped; the reported index
                // drops the two header rows, so a tap at position 3 is reported as 1.
                if (itemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClicked(getBindingAdapterPosition() - 2);
                }
            });
        }
    }
}
