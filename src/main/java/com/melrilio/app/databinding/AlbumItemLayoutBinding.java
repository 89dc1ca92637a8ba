/*
 * Holds the three children of album_item_layout: a CardView root with an ImageView, a CheckBox and
 * a TextView. Either inflate overload builds the view and calls bind. bind checks album_image,
 * album_select_states and album_video_flag in that order, and throws, naming the first absent id,
 * before the constructor runs. The private constructor is reached only from bind.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class AlbumItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final CheckBox albumSelectStates;

  @NonNull
  public final TextView albumVideoFlag;

  private AlbumItemLayoutBinding(@NonNull CardView rootView, @NonNull ImageView albumImage,
      @NonNull CheckBox albumSelectStates, @NonNull TextView albumVideoFlag) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumSelectStates = albumSelectStates;
    this.albumVideoFlag = albumVideoFlag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.album_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_select_states;
      CheckBox albumSelectStates = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectStates == null) {
        break missingId;
      }

      id = R.id.album_video_flag;
      TextView albumVideoFlag = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoFlag == null) {
        break missingId;
      }

      // The cast requires a CardView root; a root of any other type throws ClassCastException.
      return new AlbumItemLayoutBinding((CardView) rootView, albumImage, albumSelectStates,
          albumVideoFlag);
    }
    // If album_select_states and album_video_flag were both missing, the message would name
    // album_select_states, because the checks end at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
