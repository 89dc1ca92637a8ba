/*
 * Feeds product media to a banner as pages that are either a video player or an image.
 * getItemViewType picks type 1 for video data and 3 for images, onCreateHolder inflates the
 * matching layout, and onBindView loads the image with Glide or sets up the player with a Glide
 * thumbnail. Each bound holder is recorded in mVHMap by position so callers can reach players
 * through getVHMap. Taps on a player's start icon are passed to an optional OnPlayerStateListener.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.entities.BannerBean;
import com.melrilio.app.widget.banner.adapter.BannerAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class DetailsMediasAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {
    /**
     * Keyed by the position given to onBindView; a later bind at the same position replaces the
     * earlier holder, so there is at most one holder per position.
     */
    private final SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    private final Context mContext;

    public DetailsMediasAdapter(Context context, List<BannerBean> dataList) {
        super(dataList);
        mContext = context;
    }

    // view type 1 is a video, 3 an image
    @Override
    public int getItemViewType(int position) {
        // Reads the item through getRealData, the base class lookup, and decides on its isVideo
        // flag alone.
        if (getRealData(position).isVideo()) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_layout, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_layout, parent, false);
            return new ImageViewHolder(view);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        int type = holder.getItemViewType();
        // Both the view type and the holder class are checked, so a mismatched holder is skipped
        // rather than cast.
        if (type == 3 && holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            mVHMap.append(position, imageViewHolder);
            Glide
                    .with(mContext)
                    .load(data.getImg_url())
                    .error(R.mipmap.ic_default_image_small)
                    .into(imageViewHolder.imageView);
        } else if (type == 1 && holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            mVHMap.append(position, videoViewHolder);
            videoViewHolder.player.setUp(data.getVideo_url(), true, null);
            // A fresh ImageView is built on every bind and given to the player as its thumbnail,
            // loaded from the same image url as image pages.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide
                    .with(mContext)
                    .load(data.getImg_url())
                    .error(R.mipmap.ic_default_image_rect)
                    .into(imageView);
            videoViewHolder.player.setThumbImageView(imageView);
        }
    }


    /**
     * Returns the live map rather than a copy, so callers see holders bound later.
     */
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
        }
    }

    /**
     * Not static, because its callback reads the adapter's onPlayerStateListener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public StandardGSYVideoPlayer player;

        public VideoViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.video_view);
            // Back and fullscreen buttons are hidden, leaving the player inline in the banner.
            player.getBackButton().setVisibility(View.GONE);
            player.getFullscreenButton().setVisibility(View.GONE);
            player.setShowPauseCover(true);
            player.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    if (onPlayerStateListener != null)
                        onPlayerStateListener.onStartPlay();
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    // A start error is reported the same way as a start tap, so the listener is
                    // told about both.
                    if (onPlayerStateListener != null)
                        onPlayerStateListener.onStartPlay();
                }
            });
        }
    }

    /**
     * Optional; every use is null-checked, so leaving it unset just drops the start events.
     */
    private OnPlayerStateListener onPlayerStateListener;

    public void setOnPlayerStateListener(OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    public interface OnPlayerStateListener {
        void onStartPlay();
    }
}
