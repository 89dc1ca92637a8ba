/*
 * Grid adapter for a single list of AlbumFiles. Each item is given the fixed height chosen by the
 * activity, its thumbnail is loaded through the configured AlbumLoader, videos get a duration
 * label, and checkboxes are hidden in single mode. Taps, and checkbox changes made by the user,
 * reach the listener as binding positions. A bind with a non-empty payload only unchecks the box,
 * which the activity uses to undo a check made past the limit.
 */
package com.melrilio.app.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private final int mItemHeight;
    private final boolean isSingle;

    /**
     * Holds the list passed to setData by reference, so changes the activity makes to these
     * AlbumFiles appear on the next bind.
     */
    private List<AlbumFile> mList;

    private OnAlbumItemListener onAlbumItemListener;

    public AlbumAdapter(int itemHeight, boolean isSingle) {
        mItemHeight = itemHeight;
        this.isSingle = isSingle;
    }

    public void setData(ArrayList<AlbumFile> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnAlbumItemListener(OnAlbumItemListener onAlbumItemListener) {
        this.onAlbumItemListener = onAlbumItemListener;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_layout, parent, false);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Only the height is forced; the grid layout manager sets the width from the column count.
        params.height = mItemHeight;
        itemView.setLayoutParams(params);

        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        AlbumFile albumFile = mList.get(position);
        // The loader is fetched from the album config on every bind rather than cached here.
        AlbumLoader albumLoader = Album.getAlbumConfig().getAlbumLoader();
        albumLoader.load(holder.imageView, albumFile);

        holder.checkBox.setChecked(albumFile.isChecked());
        holder.textView.setVisibility(albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        holder.textView.setText(albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? AlbumUtils.convertDuration(albumFile.getDuration()) : "");
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any payload at all is treated as "uncheck"; only an empty payload list does a full
        // rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 取消选择
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData is called, so the grid stays empty while the scan runs.
        return mList == null ? 0 : mList.size();
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckBox checkBox;
        TextView textView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.album_image);
            checkBox = itemView.findViewById(R.id.album_select_states);
            checkBox.setVisibility(isSingle ? View.GONE : View.VISIBLE);
            textView = itemView.findViewById(R.id.album_video_flag);

            itemView.setOnClickListener(v -> {
                // Skips taps that arrive while the holder has no adapter position, for example
                // during removal or a pending layout.
                if (onAlbumItemListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onAlbumItemListener.onItemClicked(getBindingAdapterPosition());
                }
            });

            // In single mode no checkbox listener is attached, since the box is hidden.
            if (!isSingle) {
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // isPressed filters out the setChecked calls made while binding, so recycling
                    // a view does not report a false selection change.
                    if (buttonView.isPressed() && onAlbumItemListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onAlbumItemListener.onItemSelected(getBindingAdapterPosition(), isChecked);
                    }
                });
            }
        }
    }

    public interface OnAlbumItemListener {

        void onItemClicked(int position);

        void onItemSelected(int position, boolean isSelected);

    }
}
