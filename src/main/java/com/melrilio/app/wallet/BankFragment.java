/*
 * Bottom dialog that lists the BankBean banks from its arguments through a BankAdapter. A tap
 * dismisses the dialog and hands the bank to an OnBankSelectListener. That listener is the parent
 * fragment when there is one, otherwise the host context, which is how AddAccountActivity receives
 * its pick.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseFixedBottomDialog;
import com.melrilio.app.databinding.BankFragmentLayoutBinding;
import com.melrilio.app.entities.BankBean;
import com.melrilio.app.utils.item.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BankFragment extends BaseFixedBottomDialog {
    private BankFragmentLayoutBinding binding;
    private OnBankSelectListener mListener;

    @Override
    public void dialogSettings(float heightFraction) {
        // Whatever fraction is passed, the dialog is always 0.65 of the screen height.
        super.dialogSettings(.65f);
    }

    public static BankFragment newInstance(ArrayList<BankBean> banks) {
        BankFragment fragment = new BankFragment();
        Bundle args = new Bundle();
        // The list is stored in the arguments Bundle, so it comes back after the fragment is
        // recreated.
        args.putParcelableArrayList("banks", banks);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding = BankFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Whichever host is found must implement OnBankSelectListener, or the cast throws
        // ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener = (OnBankSelectListener) parentFragment;
        } else {
            mListener = (OnBankSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        // With the listener cleared, a tap that arrives after detach is ignored.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener == null) {
            // Only dismissal is requested, and the rest of the setup still runs.
            dismissAllowingStateLoss();
        }
        // A missing or empty argument leaves this list empty, and the adapter then shows no rows.
        List<BankBean> banks = new ArrayList<>();
        if (getArguments() != null) {
            List<BankBean> beans = getArguments().getParcelableArrayList("banks");
            if (beans != null && beans.size() != 0) {
                banks.addAll(beans);
            }
        }
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new LineItemDecoration());
        BankAdapter adapter = new BankAdapter(banks);
        binding.recyclerView.setAdapter(adapter);
        // The index comes from the adapter built on this same list, so banks.get(index) returns
        // the tapped bank.
        adapter.setOnItemClickListener(index -> {
            if (mListener != null) {
                // The dialog dismisses before the callback, so the activity updates its row after
                // the picker closes.
                dismissAllowingStateLoss();
                mListener.onBankSelected(banks.get(index));
            }
        });
        binding.bankCancelBtn.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public interface OnBankSelectListener {
        void onBankSelected(BankBean bankBean);
    }
}
