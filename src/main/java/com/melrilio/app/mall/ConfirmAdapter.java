/*
 * Builds the order confirmation list in a RecyclerView, with each row's layout chosen by the item
 * type of its ConfirmGoodsBean: address, missing address, invalid-goods header, items and footer,
 * order header, goods, and footer. Address rows draw from a separately set AddressBean, and footer
 * rows show the bean's shipping choice and an editable remark. Each remark edit is written
 * straight back into the shared list. Address and ship taps go to an OnConfirmItemClickListener. A
 * bind with any payload refreshes only the address and shipping rows, so after changing the
 * address or shipping the caller can notify with a payload to update just those.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.melrilio.app.R;
import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.entities.ConfirmGoodsBean;
import com.melrilio.app.entities.ShippingBean;
import com.melrilio.app.utils.SimpleTextWatcher;
import com.melrilio.app.widget.AmountView;

import java.util.List;

public class ConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * onShipClicked passes the footer row's binding position, so the receiver can tell which
     * bean's shipping to change.
     */
    public interface OnConfirmItemClickListener {
        void onAddressClicked();

        void onShipClicked(int pos);
    }

    private Context mContext;
    private final List<ConfirmGoodsBean> mList;
    /**
     * Null means no address has been chosen yet. setAdsData then shows a prompt instead of
     * details.
     */
    private AddressBean mAddressBean;
    private OnConfirmItemClickListener mListener;

    public ConfirmAdapter(List<ConfirmGoodsBean> list) {
        mList = list;
    }

    /**
     * No notify call is made here, so the address row changes only when it is next bound.
     */
    void setAddressBean(AddressBean bean) {
        mAddressBean = bean;
    }

    void setOnCartItemClickListener(OnConfirmItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Maps type codes to layouts: 5 address, 2 missing address, 6 invalid header, 4 invalid
        // goods, 7 invalid footer, 1 order header, 3 footer. Any other code gets a plain goods
        // row.
        if (viewType == 5) {
            return new AddressViewHolder(inflater.inflate(R.layout.confirm_order_address_layout, parent, false));
        } else if (viewType == 2) {
            return new AddressInvalidViewHolder(inflater.inflate(R.layout.confirm_order_address_empty_layout, parent, false));
        } else if (viewType == 6) {
            return new InvalidHeaderViewHolder(inflater.inflate(R.layout.confirm_order_invalid_title_layout, parent, false));
        } else if (viewType == 4) {
            return new InvalidGoodsViewHolder(inflater.inflate(R.layout.confirm_order_invalid_item_layout, parent, false));
        } else if (viewType == 7) {
            return new InvalidFooterViewHolder(inflater.inflate(R.layout.confirm_order_invalid_footer_layout, parent, false));
        } else if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.confirm_order_item_header_layout, parent, false));
        } else if (viewType == 3) {
            return new FooterViewHolder(inflater.inflate(R.layout.confirm_order_item_footer_layout, parent, false));
        }
        return new GoodsViewHolder(inflater.inflate(R.layout.confirm_order_item_goods_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConfirmGoodsBean bean = mList.get(position);
        // The type is read from the bean itself, matching getItemViewType, so the holder class
        // always fits the cast below.
        int type = bean.getItemType();
        if (type == 5) {
            setAdsData((AddressViewHolder) holder);
        } else if (type == 3) {
            setShippingData((FooterViewHolder) holder, bean);
            ((FooterViewHolder) holder).remark.setText(bean.getRemark());
        } else if (type == 0 || type == 1 || type == 4 || type == 7) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            Glide.with(mContext).load(bean.getImg())
                    .error(R.mipmap.ic_default_image_small).into(goodsViewHolder.icon);
            goodsViewHolder.title.setText(bean.getGoods_name());
            goodsViewHolder.price.setText(bean.getPrice());
            goodsViewHolder.count.setText(String.format("x%s", bean.getNum()));
            // The flag is true only for types 4 and 7, the rows created with invalid-goods
            // holders.
            String info = bean.getItemInfo(type == 4 || type == 7);
            goodsViewHolder.info.setText(info);
            // INVISIBLE keeps the row height when there is no info text.
            goodsViewHolder.info.setVisibility(TextUtils.isEmpty(info) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ConfirmGoodsBean bean = mList.get(position);
            if (bean.getItemType() == 5) {
                setAdsData((AddressViewHolder) holder);
            } else if (bean.getItemType() == 3) {
                setShippingData((FooterViewHolder) holder, bean);
            }
        }
    }

    private void setAdsData(AddressViewHolder holder) {
        if (mAddressBean != null) {
            holder.adsName.setText(mAddressBean.getRealname());
            holder.adsPhone.setText(mAddressBean.getMobile());
            // Area names and street address are joined with no separator.
            holder.ads.setText(String.format("%s%s", mAddressBean.getArea_names(), mAddressBean.getAddress()));
        } else {
            holder.adsName.setText("");
            holder.adsPhone.setText("");
            holder.ads.setText("请选择收货地址");
        }
    }

    /**
     * A bean with no ShippingBean shows a fixed label. Otherwise the express name is followed by
     * the formatted fee only when the fee is not 0, so a fee of 0 shows the name alone.
     */
    private void setShippingData(FooterViewHolder holder, ConfirmGoodsBean bean) {
        ShippingBean shippingBean = bean.getShipping();
        if (shippingBean == null) {
            holder.ship.setText("快递免邮");
        } else {
            String shipFee = shippingBean.getFee() != 0 ? shippingBean.getFormatFeeStr() : "";
            holder.ship.setText(String.format("%s%s", shippingBean.getExpress_name(), shipFee));
        }
    }

    @Override
    public int getItemCount() {
        // No placeholder row exists here, so an empty list shows nothing.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    /**
     * Shared by the goods, header and invalid rows. All their layouts must contain these ids.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView icon;
        TextView title;
        AmountView price;
        TextView count;
        TextView info;

        GoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.order_goods_icon);
            title = itemView.findViewById(R.id.order_goods_title);
            price = itemView.findViewById(R.id.order_goods_price);
            count = itemView.findViewById(R.id.order_goods_count);
            info = itemView.findViewById(R.id.order_goods_info);

        }
    }

    static class HeaderViewHolder extends GoodsViewHolder {

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

    static class InvalidGoodsViewHolder extends GoodsViewHolder {

        InvalidGoodsViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

    static class InvalidFooterViewHolder extends GoodsViewHolder {

        InvalidFooterViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

    /**
     * Inner rather than static so its listeners can reach mListener and mList.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView ship;
        EditText remark;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);


            ship = itemView.findViewById(R.id.order_ship_btn);
            remark = itemView.findViewById(R.id.order_remark_et);
            ship.setOnClickListener(v -> {
                if (mListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onShipClicked(getBindingAdapterPosition());
                }
            });
            // Copies every edit into the bean at the current position, so the remark survives
            // scrolling and recycling. Edits made while the row has no position are not saved.
            remark.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        mList.get(getBindingAdapterPosition())
                                .setRemark(remark.getText().toString());
                    }
                }
            });

        }
    }

    /**
     * The whole row is the tap target and it reports no position, because only one address exists
     * per order.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView adsName;
        TextView adsPhone;
        TextView ads;

        AddressViewHolder(@NonNull View itemView) {
            super(itemView);

            adsName = itemView.findViewById(R.id.order_address_name);
            adsPhone = itemView.findViewById(R.id.order_address_phone);
            ads = itemView.findViewById(R.id.order_address);

            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddressClicked();
                }
            });
        }
    }

    /**
     * Shown when no address is available. A tap goes to the same callback as the filled address
     * row.
     */
    class AddressInvalidViewHolder extends RecyclerView.ViewHolder {


        AddressInvalidViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.onAddressClicked();
                        }
                    }
            );
        }
    }

    /**
     * Static and without listeners, as the header only displays its layout.
     */
    static class InvalidHeaderViewHolder extends RecyclerView.ViewHolder {


        InvalidHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
