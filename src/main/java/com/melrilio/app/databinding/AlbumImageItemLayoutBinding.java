/*
 * Wraps album_image_item_layout, a FrameLayout root holding one PhotoView, so callers get the
 * PhotoView as a typed field. inflate creates the layout and passes it to bind. bind checks the
 * single album_photo child and throws a NullPointerException naming that id when it is absent.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.album.photoview.PhotoView;

public final class AlbumImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView albumPhoto;

  private AlbumImageItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView albumPhoto) {
    this.rootView = rootView;
    this.albumPhoto = albumPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. If attachToParent is true and parent is
    // null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.album_image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumImageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_photo;
      PhotoView albumPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumPhoto == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new AlbumImageItemLayoutBinding((FrameLayout) rootView, albumPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
