/*
 * Feeds the pager one PhotoView page per path string and loads each page with Glide, showing a
 * default image if loading fails. Taps on a page are reported by adapter position to a single
 * listener, which may be unset.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.album.photoview.PhotoView;
import com.melrilio.app.utils.OnListItemClickListener;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {

    /**
     * The list is kept as passed in, and getItemCount reads its size directly.
     */
    private final List<String> mList;
    private OnListItemClickListener onItemClickListener;
    /**
     * Taken as the application context from the first parent view and reused for every Glide load.
     */
    private Context mContext;

    public ImagePreviewAdapter(List<String> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first onCreateViewHolder call sets the context; later calls reuse it.
        if (null == mContext) {
            mContext = parent.getContext().getApplicationContext();
        }
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.big_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // ic_default_image_rect is shown when a path cannot be loaded.
        Glide.with(mContext).load(mList.get(position))
                .error(R.mipmap.ic_default_image_rect)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView photoView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.big_image);
            photoView.setOnClickListener(v -> {
                // A tap is reported only when a listener is set and the holder is still bound to a
                // position, for example not while it is being removed.
                if (null != onItemClickListener && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }


}
