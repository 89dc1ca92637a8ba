/*
 * Bottom sheet that lets the user pick a gender and reports it to the hosting activity as a
 * number: the man button sends 1, the women button sends 2, and cancel only closes. The listener
 * comes from the attaching context in onAttach and is cleared with the view binding in onDetach,
 * so callbacks can only fire while the sheet is attached.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrilio.app.base.BaseBottomDialog;
import com.melrilio.app.databinding.PickGenderLayoutBinding;

/**
 * 选择性别
 *
 */
public class PickGenderDialog extends BaseBottomDialog {
    private PickGenderLayoutBinding binding;
    private OnGenderSelectListener mListener;

    public static PickGenderDialog newInstance() {
        return new PickGenderDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements the listener gets callbacks. Otherwise the two gender
        // buttons do nothing, and only cancel closes the sheet.
        if (context instanceof OnGenderSelectListener) {
            mListener = (OnGenderSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = PickGenderLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.genderMan.setOnClickListener(v -> {
            if (mListener != null) {
                // The sheet is dismissed before the callback, so the host's handler runs while the
                // sheet is already closing.
                dismissAllowingStateLoss();
                mListener.onGenderSelected(1);
            }
        });

        binding.genderWomen.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onGenderSelected(2);
            }
        });

        binding.genderCancelBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    /*性别选择*/
    public interface OnGenderSelectListener {
        void onGenderSelected(int gender);
    }

}
