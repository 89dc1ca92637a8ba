/*
 * Maps album_video_item_layout, a ConstraintLayout root with a VideoView and a CheckBox, to two
 * final fields. inflate builds the tree from R.layout.album_video_item_layout and calls bind. bind
 * requires both children and throws a NullPointerException naming the first absent id.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class AlbumVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView albumVideo;

  @NonNull
  public final CheckBox albumVideoPlay;

  private AlbumVideoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView albumVideo, @NonNull CheckBox albumVideoPlay) {
    this.rootView = rootView;
    this.albumVideo = albumVideo;
    this.albumVideoPlay = albumVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.album_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumVideoItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_video;
      VideoView albumVideo = ViewBindings.findChildViewById(rootView, id);
      if (albumVideo == null) {
        break missingId;
      }

      id = R.id.album_video_play;
      CheckBox albumVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoPlay == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout, or the cast throws
      // ClassCastException.
      return new AlbumVideoItemLayoutBinding((ConstraintLayout) rootView, albumVideo,
          albumVideoPlay);
    }
    // When album_video is missing, the message names it even if album_video_play is also missing,
    // because album_video is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
