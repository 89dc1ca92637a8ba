/*
 * Loads album thumbnails and video backgrounds with Glide, choosing the source by Android version.
 * From Android 10 on it asks FileUtils for a MediaStore content Uri, using the video or image
 * lookup by the file's media type; before that it uses the raw path or a file Uri. getUri holds
 * the Uri choice that loadBackground reuses, while load repeats it inline so it can fall back to
 * the path. Every request runs on the application context and shows the same small default image
 * while loading and on error.
 */
package com.melrilio.app.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrilio.app.R;
import com.melrilio.app.utils.file.FileUtils;

import java.io.File;

public class AlbumImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri;
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                uri = FileUtils.getVideoContentUri(imageView.getContext(), albumFile.getPath());
            } else {
                uri = FileUtils.getImageContentUri(imageView.getContext(), albumFile.getPath());
            }
            // When no content Uri is found (a file MediaStore hasn't indexed) the path is loaded,
            // as before Android 10, so a recycled cell doesn't keep another file's image.
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(uri != null ? uri : albumFile.getPath())
                    .error(R.mipmap.ic_default_image_small)
                    .placeholder(R.mipmap.ic_default_image_small)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(albumFile.getPath())
                    .error(R.mipmap.ic_default_image_small)
                    .placeholder(R.mipmap.ic_default_image_small)
                    .into(imageView);
        }
    }

    @Override
    public Uri getUri(Context context, AlbumFile albumFile) {
        Uri uri=null;
        // On Android 10 and later the result is whatever FileUtils returns for the path, returned
        // as is; before that the path is wrapped in a File and turned into a Uri by
        // FileUtils.getFileUri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(albumFile.getMediaType()==AlbumFile.TYPE_VIDEO){
                uri = FileUtils.getVideoContentUri(context, albumFile.getPath());
            }else {
                uri = FileUtils.getImageContentUri(context, albumFile.getPath());
            }
        }else{
            File file = new File(albumFile.getPath());
            uri = FileUtils.getFileUri(context,file);
        }
        return uri;
    }

    @Override
    public void loadBackground(final View background, final AlbumFile albumFile) {
        // The Uri comes from getUri, so the same version rules pick the source; the drawable
        // becomes the view's background rather than going into an ImageView, which is why a
        // CustomTarget is used.
        Uri uri = getUri(background.getContext(),albumFile);
        Glide.with(background.getContext().getApplicationContext())
                .asDrawable()
                .load(uri)
                .error(R.mipmap.ic_default_image_small)
                .placeholder(R.mipmap.ic_default_image_small)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        background.setBackground(resource);
                    }

                    // Nothing happens on clear, so the last background set stays on the view after
                    // the request is cleared.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
