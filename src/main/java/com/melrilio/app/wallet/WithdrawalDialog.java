/*
 * Shows a withdrawal confirmation built from six strings passed as arguments, and calls back its
 * listener when the user confirms. The strings go into the arguments Bundle, are read into fields
 * in onCreate, and are written into the views in onViewCreated. The listener is found in onAttach
 * and cleared in onDetach.
 */
package com.melrilio.app.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrilio.app.base.BaseCenterDialog;
import com.melrilio.app.databinding.WithdrawalDialogLayoutBinding;
import com.melrilio.app.utils.CommonUtils;

public class WithdrawalDialog extends BaseCenterDialog {

    private String mTotal, mRemark, mFee, mName, mAccount, mobile;

    private OnWithdrawalDialogListener mListener;

    private WithdrawalDialogLayoutBinding binding;

    /**
     * WithdrawalActivity passes the bank name as account and the fee already formatted to two
     * decimals.
     */
    public static WithdrawalDialog newInstance(String remark, String total, String fee, String name, String account, String mobile) {
        WithdrawalDialog dialog = new WithdrawalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("remark", remark);
        bundle.putString("total", total);
        bundle.putString("fee", fee);
        bundle.putString("name", name);
        bundle.putString("account", account);
        bundle.putString("mobile", mobile);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as an empty string rather than null; with no arguments at all,
            // the fields stay null.
            mRemark = getArguments().getString("remark", "");
            mTotal = getArguments().getString("total", "");
            mFee = getArguments().getString("fee", "");
            mName = getArguments().getString("name", "");
            mAccount = getArguments().getString("account", "");
            mobile = getArguments().getString("mobile", "");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment, when there is one, is the listener, and otherwise the host context
        // is. Either one must implement OnWithdrawalDialogListener, or the cast throws
        // ClassCastException.
        Fragment outerFragment = getParentFragment();
        if (outerFragment != null) {
            mListener = (WithdrawalDialog.OnWithdrawalDialogListener) outerFragment;
        } else {
            mListener = (WithdrawalDialog.OnWithdrawalDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        // With the listener cleared, the null check on confirm skips the callback once the dialog
        // is detached.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = WithdrawalDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.withdrawalCancelBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.withdrawalTotalTx.setText(mTotal);
        // The remark text goes into the view bound as withdrawalDateTx.
        binding.withdrawalDateTx.setText(mRemark);
        binding.withdrawalName.setText(mName);
        binding.withdrawalAccount.setText(mAccount);
        binding.withdrawalPhone.setText(CommonUtils.encodePhone(mobile));
        binding.withdrawalFee.setText(String.format("%s元", mFee));
        binding.withdrawalConfirmBtn.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so onWithdrawal runs with the
            // confirmation already closed.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onWithdrawal();
            }
        });
    }

    public interface OnWithdrawalDialogListener {
        void onWithdrawal();
    }

}
