/*
 * Bottom dialog listing the ECNYAccountBean accounts passed in its arguments. It shows an optional
 * rule subtitle, and when isSelect is true a checkmark on the account whose snow id equals
 * selectId. Taps and the add button are reported to an OnAccountSelectListener. That listener is
 * the parent fragment when there is one, otherwise the host context, and the dialog dismisses
 * itself before each callback.
 */
package com.melrilio.app.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseFixedBottomDialog;
import com.melrilio.app.databinding.BankAccountFragmentLayoutBinding;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.utils.item.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BankAccountFragment extends BaseFixedBottomDialog {
    private BankAccountFragmentLayoutBinding binding;
    private OnAccountSelectListener mListener;

    @Override
    public void dialogSettings(float heightFraction) {
        // The height argument is ignored, and the dialog always takes 0.65 of the screen height.
        super.dialogSettings(.65f);
    }

    /**
     * An empty rule hides the subtitle. isSelect switches the title and shows the checkmarks.
     * selectId picks which account is checked.
     */
    public static BankAccountFragment newInstance(String rule, boolean isSelect, String selectId, ArrayList<ECNYAccountBean> accounts) {
        BankAccountFragment fragment = new BankAccountFragment();
        Bundle args = new Bundle();
        args.putString("rule", rule);
        args.putString("selectId", selectId);
        args.putBoolean("isSelect", isSelect);
        args.putParcelableArrayList("accounts", accounts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = BankAccountFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the parent fragment, or the activity when there is no parent, to
        // implement OnAccountSelectListener; otherwise it throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener = (OnAccountSelectListener) parentFragment;
        } else {
            mListener = (OnAccountSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes later taps on rows or the add button do nothing.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener == null) {
            // Dismissal is only requested here, and the list below is still built.
            dismissAllowingStateLoss();
        }
        boolean isSelect = false;
        String selectId = "";
        // The adapter and the click handler share this one local list, so a clicked index maps
        // straight to its account. An empty list gives the adapter's single placeholder row.
        List<ECNYAccountBean> accounts = new ArrayList<>();
        if (getArguments() != null) {
            isSelect = getArguments().getBoolean("isSelect", false);
            binding.bankAccountTitle.setText(isSelect ? R.string.select_bank_account : R.string.withdrawal_account);
            List<ECNYAccountBean> beans = getArguments().getParcelableArrayList("accounts");
            if (beans != null && beans.size() != 0) {
                accounts.addAll(beans);
            }
            String rule = getArguments().getString("rule","");
            if (TextUtils.isEmpty(rule)){
                binding.bankAccountSubtitle.setVisibility(View.GONE);
            }else {
                binding.bankAccountSubtitle.setText(rule);
            }
            // A missing selectId keeps the default value rather than null.
            String sId = getArguments().getString("selectId");
            if (null != sId) {
                selectId = sId;
            }
        }
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new LineItemDecoration());
        ECNYAccountAdapter adapter = new ECNYAccountAdapter(selectId, isSelect, accounts);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(index -> {
            if (mListener != null) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog or screen.
                dismissAllowingStateLoss();
                mListener.onAccountSelected(accounts.get(index));
            }
        });
        binding.bankAccountCancelBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.bankAccountAddBtn.setOnClickListener(v -> {
            // The dialog dismisses even when no listener is attached.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onAddAccount();
            }
        });
    }

    public interface OnAccountSelectListener {
        void onAccountSelected(ECNYAccountBean account);

        void onAddAccount();
    }

}
