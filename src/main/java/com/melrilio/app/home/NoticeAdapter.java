/*
 * Supplies NoticeBean items to the notice banner, setting each notice's title as the text of one
 * item view inflated from notice_item_layout.
 */
package com.melrilio.app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.NoticeBean;
import com.melrilio.app.widget.banner.adapter.BannerAdapter;

import java.util.List;

public class NoticeAdapter extends BannerAdapter<NoticeBean, NoticeAdapter.NoticeViewHolder> {

    public NoticeAdapter(List<NoticeBean> dataList) {
        super(dataList);
    }

    @Override
    public NoticeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_layout,
                parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindView(NoticeViewHolder holder, NoticeBean data, int position, int size) {
        // Only the title is shown; the snow_id for the notice link is read by HomeFragment's click
        // handler from its own list.
        holder.textView.setText(data.getTitle());
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated root itself is cast to TextView, so notice_item_layout must have a
            // TextView as its root or holder creation throws ClassCastException.
            this.textView = (TextView) itemView;
        }
    }
}
