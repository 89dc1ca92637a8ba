/*
 * Full-screen preview of one AlbumFile passed in the "file" extra by startPreview; it finishes at
 * once when the extra is missing, otherwise it inflates one of two ViewStubs by media type. Images
 * go to a PhotoView through the configured AlbumLoader. Videos get a VideoView whose source Uri
 * and poster background come from the same loader, plus a checkbox that toggles play and pause.
 * The video fields stay null for images, and onPause checks for that before pausing.
 */
package com.melrilio.app.album;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrilio.app.R;
import com.melrilio.app.album.photoview.PhotoView;

public class PreviewActivity extends AppCompatActivity {

    private VideoView mVideoView;
    private CheckBox mVideoPlayBtn;

    public static void startPreview(Context context, AlbumFile albumFile) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("file", albumFile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // AlbumFile must be Parcelable for this extra; a missing one closes the screen before any
        // stub is inflated.
        AlbumFile albumFile = getIntent().getParcelableExtra("file");
        if (albumFile == null) {
            finish();
            return;
        }

        ViewStub viewStub;
        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
            viewStub = findViewById(R.id.album_video_layout);
            View inflated = viewStub.inflate();
            mVideoView = inflated.findViewById(R.id.album_video);
            mVideoPlayBtn = inflated.findViewById(R.id.album_video_play);
            // On completion the video rewinds to the start and the button is unchecked and faded
            // back in, ready to replay.
            mVideoView.setOnCompletionListener((mp) -> {
                mVideoView.seekTo(0);
                mVideoPlayBtn.setChecked(false);
                mVideoPlayBtn.animate()
                        .alpha(1F)
                        .setDuration(200)
                        .start();
            });
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and only the toast appears.
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(PreviewActivity.this, R.string.video_error, Toast.LENGTH_SHORT).show();
                return true;
            });
            // The loaded background serves as a poster frame until the first video frame renders,
            // then it is removed so the video itself shows.
            mVideoView.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    mVideoView.setBackground(null);
                return true;
            });
            mVideoPlayBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // isPressed limits this to user taps, so the setChecked(false) in the completion
                // listener doesn't start or pause playback.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        if (!mVideoView.isPlaying()) {
                            mVideoView.start();
                            mVideoPlayBtn.animate()
                                    .alpha(0F)
                                    .setDuration(200)
                                    .start();
                        }
                    } else {
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            mVideoPlayBtn.animate()
                                    .alpha(1F)
                                    .setDuration(200)
                                    .start();
                        }
                    }
                }
            });

            // One Uri source serves both playback and the poster background loaded next.
            Uri uri = Album.getAlbumConfig().getAlbumLoader().getUri(this, albumFile);
            mVideoView.setVideoURI(uri);
            Album.getAlbumConfig().getAlbumLoader().loadBackground(mVideoView, albumFile);
        } else {
            viewStub = findViewById(R.id.album_image_layout);
            View inflate = viewStub.inflate();
            PhotoView photoView = inflate.findViewById(R.id.album_photo);
            Album.getAlbumConfig().getAlbumLoader().load(photoView, albumFile);
        }
        findViewById(R.id.album_preview_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mVideoView is null for image previews; for videos this only pauses, keeping the current
        // position.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
