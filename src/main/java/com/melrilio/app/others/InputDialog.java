/*
 * Centered dialog for editing a nickname. The old value from newInstance is filled in, and confirm
 * hands the trimmed new value to OnInputListener. The listener is the parent fragment when the
 * dialog is nested and the host activity otherwise, and it is cleared on detach.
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
import com.melrilio.app.databinding.InputDialogLayoutBinding;
import com.melrilio.app.widget.Toaster;

public class InputDialog extends BaseCenterDialog {

    private OnInputListener mListener;
    private InputDialogLayoutBinding binding;

    public InputDialog() {
        // Required empty public constructor
    }

    public static InputDialog newInstance(String nick) {
        InputDialog fragment = new InputDialog();
        Bundle args = new Bundle();
        args.putString("nick", nick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Whichever of the two is chosen must implement OnInputListener, since it is cast without
        // a check.
        Fragment parent = getParentFragment();
        if (parent != null) {
            mListener = (OnInputListener) parent;
        } else {
            mListener = (OnInputListener) context;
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
        binding = InputDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing or null nick argument puts an empty string in the field.
        if (getArguments() != null) {
            String oldNick = getArguments().getString("nick","");
            binding.nickEt.setText(oldNick);
        }

        binding.confirmBtn.setOnClickListener(v -> {
            //点击确认昵称
            String newNick = binding.nickEt.getText().toString().trim();

            // Input that is empty after trimming keeps the dialog open, focuses the field and
            // shows a hint toast. For example, three spaces count as empty.
            if (TextUtils.isEmpty(newNick)) {
                binding.nickEt.requestFocus();
                Toaster.showToast(getString(R.string.input_nick_hint));
            } else {
                // Otherwise the dialog closes first, and the listener, if it is still attached,
                // receives the trimmed text.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onInfoCompleted(newNick);
                }
            }
        });
    }

    public interface OnInputListener {
        void onInfoCompleted(String text);
    }
}
