/*
 * Feeds AdvertBean items into a banner widget, showing each item's image in one ImageView per
 * page. Holders are inflated from banner_item_layout, and binding loads the image with Glide,
 * showing a default picture when loading fails.
 */
package com.melrilio.app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.entities.AdvertBean;
import com.melrilio.app.widget.banner.adapter.BannerAdapter;

import java.util.List;

public class AdvertAdapter extends BannerAdapter<AdvertBean, AdvertAdapter.BannerViewHolder> {
    /**
     * Application context taken on first holder creation and read by onBindView, so binding
     * depends on a holder having been created first.
     */
    private Context mContext;

    public AdvertAdapter(List<AdvertBean> dataList) {
        super(dataList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            // The application context is kept rather than the parent's, so Glide loads follow the
            // app's lifetime instead of the hosting screen's.
            mContext = parent.getContext().getApplicationContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertBean data, int position, int size) {
        Glide.with(mContext).load(data.getImg())
                .error(R.mipmap.ic_default_image_rect)
                .into(holder.imageView);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.banner_image);
        }
    }
}
