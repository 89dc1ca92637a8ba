/*
 * Centered message dialog with confirm and cancel buttons that echoes a caller-chosen request id
 * back, along with which button was pressed. newInstance stores the id and message in the
 * arguments, onCreate reads them back, and onViewCreated shows the message and wires the buttons.
 * The parent fragment, or the activity when there is none, receives onRemarkButtonClick with
 * isClosed false for confirm and true for cancel.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseCenterDialog;
import com.melrilio.app.databinding.AlertDialogLayoutBinding;

/**
 * 备注Dialog
 *
 */
public class RemarkDialog extends BaseCenterDialog {
    private AlertDialogLayoutBinding binding;
    /**
     * These argument keys are shared by newInstance and onCreate. Renaming one without the other
     * breaks the lookup.
     */
    private static final String ARG_PARAM = "param";
    private static final String ARG_MSG = "msg";
    private int mParam;
    private String msg;
    private OnRemarkDialogListener mListener;

    public static RemarkDialog newInstance(int param, String msg) {
        RemarkDialog fragment = new RemarkDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        args.putString(ARG_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing id reads as -1 and is passed on unchanged as the requestID.
            mParam = getArguments().getInt(ARG_PARAM, -1);
            msg = getArguments().getString(ARG_MSG);
        }
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = AlertDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            // The cast is unchecked. The parent fragment, or the activity when there is none, must
            // implement OnRemarkDialogListener, or attaching fails with a ClassCastException.
            mListener = (OnRemarkDialogListener) fragment;
        } else {
            mListener = (OnRemarkDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty message falls back to the generic unknown_fail string.
        binding.alertDialogText.setText(TextUtils.isEmpty(msg) ? getString(R.string.unknown_fail) : msg);

        binding.alertDialogSureBtn.setOnClickListener(v -> {
            // Without a listener, neither button closes the dialog.
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onRemarkButtonClick(mParam, false);
            }
        });

        binding.alertDialogCancelBtn.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onRemarkButtonClick(mParam, true);
            }
        });
    }

    /*Dialog点击*/
    public interface OnRemarkDialogListener {
        void onRemarkButtonClick(int requestID, boolean isClosed);
    }
}
