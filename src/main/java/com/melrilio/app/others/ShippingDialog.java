/*
 * Bottom dialog for choosing a shipping option from a list passed in the arguments. It is tagged
 * with a caller-supplied index that is returned with the choice. onCreate unpacks the index, the
 * current ship id and the list, and onViewCreated builds a ShippingAdapter over that list. Tapping
 * a row with a different id makes it the new selection and moves the check mark. Confirm dismisses
 * the dialog and reports the index and chosen ShippingBean to the parent fragment or the activity.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseFixedBottomDialog;
import com.melrilio.app.databinding.FragmentShipDialogBinding;
import com.melrilio.app.entities.ShippingBean;

import java.util.ArrayList;

/**
 * 配送Dialog
 */
public class ShippingDialog extends BaseFixedBottomDialog {

    private FragmentShipDialogBinding binding;
    private OnShippingSelectListener mListener;
    private int index;
    private String mShipId;
    /**
     * Stays null until the user taps a row whose id differs from the current one.
     */
    private ShippingBean shippingBean;
    private ArrayList<ShippingBean> mList;

    public static ShippingDialog newInstance(int index, String shipId, ArrayList<ShippingBean> list) {
        ShippingDialog fragment = new ShippingDialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("shipId", shipId);
        args.putParcelableArrayList("ship", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentShipDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            // The cast is unchecked. The parent fragment, or the activity when there is none, must
            // implement OnShippingSelectListener.
            mListener = (OnShippingSelectListener) fragment;
        } else {
            mListener = (OnShippingSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            // When arguments are present, a missing id becomes an empty string and a missing list
            // an empty one, so the adapter gets non-null values.
            mShipId = getArguments().getString("shipId", "");
            mList = getArguments().getParcelableArrayList("ship");
            if (mList == null) {
                mList = new ArrayList<>();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        ShippingAdapter adapter = new ShippingAdapter(mShipId, mList);
        binding.recyclerView.setAdapter(adapter);

        // Here index is the tapped row position and shadows the field. The field is reached as
        // this.index in the confirm handler.
        adapter.setOnShippingListener(index -> {
            // Tapping the row that is already checked changes nothing.
            if (!mList.get(index).getExpress_id().equals(mShipId)) {
                mShipId = mList.get(index).getExpress_id();
                shippingBean = mList.get(index);
                adapter.setShipId(mShipId);
            }
        });

        binding.shipSureBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The dialog closes even if nothing new was picked, and in that case no callback is
            // made.
            if (mListener != null && shippingBean != null) {
                mListener.onShippingSelected(this.index, shippingBean);
            }
        });
        binding.shipBackBtn.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public interface OnShippingSelectListener {
        void onShippingSelected(int index, ShippingBean shipping);
    }
}
