/*
 * Binds the exchangeable items shown by CivilizationActivity, plus one footer row holding the rule
 * text passed to setRule. getItemCount and getItemViewType agree on the layout: a single empty row
 * when the list is null or empty, otherwise the items followed by the footer. A tap on an item's
 * exchange view reports the binding position. That position equals the list index because the
 * footer comes last.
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
import com.melrilio.app.entities.CivilizationBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.utils.item.EmptyViewHolder;

import java.util.List;

public class CivilizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The activity edits this list in place and then calls notifyDataSetChanged.
     */
    private final List<CivilizationBean> mList;
    /**
     * Starts empty, so the footer shows blank text until setRule runs.
     */
    private String mRule = "";
    /**
     * Cached from the first onCreateViewHolder call as the application context, and used for the
     * Glide loads in onBindViewHolder.
     */
    private Context mContext;
    private OnListItemClickListener onItemClickListener;

    public CivilizationAdapter(List<CivilizationBean> list) {
        this.mList = list;
    }

    public void setRule(String rule) {
        this.mRule = rule;
    }

    public void setOnItemClickListener(OnListItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }
        if (viewType == Constants.ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        } else if (viewType == Constants.ITEM_FOOTER) {
            // The footer layout's root must be a TextView, since both this cast and the holder's
            // cast rely on it.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.civilization_footer_item_layout, parent, false);
            return new FooterItemViewHolder(textView);
        } else {
            return new CivilizationItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.civilization_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The instanceof checks keep a holder of another type from being cast when the view type
        // and holder disagree.
        if (itemViewType == Constants.ITEM_ITEM && holder instanceof CivilizationItemViewHolder) {
            CivilizationItemViewHolder itemViewHolder = (CivilizationItemViewHolder) holder;
            CivilizationBean itemBean = mList.get(position);
            Glide.with(mContext)
                    .load(itemBean.getIco())
                    .error(R.mipmap.ic_default_image_small)
                    .into(itemViewHolder.icon);

            itemViewHolder.title.setText(itemBean.getName());
            itemViewHolder.subtitle.setText(itemBean.getInfo());
        } else if (itemViewType == Constants.ITEM_FOOTER && holder instanceof FooterItemViewHolder) {
            FooterItemViewHolder footerHolder = (FooterItemViewHolder) holder;
            footerHolder.textView.setText(mRule);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 3 items the count is 4, positions 0 to 2 are items and position 3 is the
        // footer. With no items the count is 1, the empty row, and no footer appears.
        return mList == null || mList.isEmpty() ? 1 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //数据为空的状态
        if (mList == null || mList.isEmpty()) {
            return Constants.ITEM_EMPTY;
        }
        // Positions below the list size are items; the only position left is the footer at index
        // size.
        if (position < mList.size()) {
            return Constants.ITEM_ITEM;
        }
        return Constants.ITEM_FOOTER;
    }

    static class FooterItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public FooterItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    class CivilizationItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, subtitle;

        public CivilizationItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.civilization_icon);
            title = itemView.findViewById(R.id.civilization_title);
            subtitle = itemView.findViewById(R.id.civilization_subtitle);

            itemView.findViewById(R.id.civilization_exchange).setOnClickListener(v -> {
                // The binding position may be NO_POSITION while the layout is updating; such a
                // tap is ignored.
                if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
