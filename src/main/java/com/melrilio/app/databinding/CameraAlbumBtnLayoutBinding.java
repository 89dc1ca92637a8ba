/*
 * Binds camera_album_btn_layout, a LinearLayout holding three text views. inflate builds the tree
 * and bind resolves each child by ID, in the order album_btn, camera_btn, dialog_cancel_btn,
 * before building the holder. Callers attach listeners to the public fields and place getRoot in a
 * parent.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;

public final class CameraAlbumBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumBtn;

    @NonNull
    public final TextView cameraBtn;

    @NonNull
    public final TextView dialogCancelBtn;

    private CameraAlbumBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView albumBtn,
            @NonNull TextView cameraBtn, @NonNull TextView dialogCancelBtn) {
        this.rootView = rootView;
        this.albumBtn = albumBtn;
        this.cameraBtn = cameraBtn;
        this.dialogCancelBtn = dialogCancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraAlbumBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraAlbumBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout parameters here; the root is added by hand afterwards, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.camera_album_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraAlbumBtnLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out with id still naming that view; if album_btn and
        // camera_btn resolve but dialog_cancel_btn does not, the message carries the resource name
        // of dialog_cancel_btn.
        missingId: {
            id = R.id.album_btn;
            TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBtn == null) {
                break missingId;
            }

            id = R.id.camera_btn;
            TextView cameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraBtn == null) {
                break missingId;
            }

            id = R.id.dialog_cancel_btn;
            TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new CameraAlbumBtnLayoutBinding((LinearLayout) rootView, albumBtn, cameraBtn, dialogCancelBtn);
        }
        // getResourceName turns the int ID back into its readable name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
