/*
 * Bottom sheet offering camera or album as a photo source, which reports the choice as a boolean
 * to whatever hosts it. When the sheet is nested in a fragment, that parent fragment is the
 * listener; otherwise the activity context is. Both option buttons go through onSelected, which
 * dismisses and then calls back with true for camera and false for album. Cancel only dismisses.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrilio.app.base.BaseBottomDialog;
import com.melrilio.app.databinding.CameraAlbumBtnLayoutBinding;

/**
 * 选择照片处理
 *
 */
public class PickPicturesDialog extends BaseBottomDialog {
    private CameraAlbumBtnLayoutBinding binding;
    private OnItemSelectListener mListener;

    public static PickPicturesDialog newInstance() {
        return new PickPicturesDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is unchecked. The parent fragment, or the activity when there is no parent,
        // must implement OnItemSelectListener, or attaching throws a ClassCastException.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnItemSelectListener) fragment;
        } else {
            mListener = (OnItemSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = CameraAlbumBtnLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cameraBtn.setOnClickListener(v -> {
            onSelected(true);
        });
        binding.albumBtn.setOnClickListener(v -> {
            onSelected(false);
        });
        binding.dialogCancelBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    private void onSelected(boolean isCamera) {
        // With no listener, the tap neither dismisses the sheet nor calls back.
        if (mListener != null) {
            dismissAllowingStateLoss();
            mListener.onItemSelected(isCamera);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(boolean isCamera);
    }
}
