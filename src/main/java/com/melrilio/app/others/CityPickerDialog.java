/*
 * Bottom dialog with three linked picker wheels for province, city and area, taken from a tree of
 * AreaBean in which getGrandChildren gives the next level. The codes passed to newInstance are
 * turned into starting wheel positions. Changing the province refills the city and area wheels,
 * and changing the city refills the area wheel. The confirm button reports the three indices to
 * OnAreaPickListener, which is the parent fragment when there is one and the host activity
 * otherwise.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseBottomDialog;
import com.melrilio.app.databinding.CityPickerLayoutBinding;
import com.melrilio.app.entities.AreaBean;
import com.melrilio.app.widget.PickerLayoutManager;

import java.util.ArrayList;

public class CityPickerDialog extends BaseBottomDialog {

    private OnAreaPickListener mListener;
    private ArrayList<AreaBean> mList;
    private CityPickerLayoutBinding binding;
    //省/市/区下标
    private int pIndex,cIndex,aIndex;
    private AreaAdapter mCityAdapter;
    private AreaAdapter mAreaAdapter;
    //省/市/区id
    private String provinceId;
    private String cityId;
    private String areaId;

    public CityPickerDialog() {
        // Required empty public constructor
    }

    /**
     * The list and codes travel in the arguments Bundle, which is why AreaBean has to be
     * Parcelable for putParcelableArrayList.
     */
    public static CityPickerDialog newInstance(ArrayList<AreaBean> list,String pId,String cId,String aId) {
        CityPickerDialog fragment = new CityPickerDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("area", list);
        args.putString("pId",pId);
        args.putString("cId",cId);
        args.putString("aId",aId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing list becomes an empty one, so the search and adapters below always have a
            // list to read. Missing or null codes become empty strings, which skips the search for
            // that level.
            mList= getArguments().getParcelableArrayList("area");
            if (mList == null) {
                mList = new ArrayList<>();
            }

            provinceId = getArguments().getString("pId","");
            cityId = getArguments().getString("cId","");
            areaId = getArguments().getString("aId","");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search walks down one level at a time and stops at the first matching code; a level
        // is searched only when the level above matched. Example: if the province code matches the
        // third entry and the city code matches nothing, pIndex is 2 while cIndex and aIndex stay
        // 0.
        if (!TextUtils.isEmpty(provinceId)) {
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(provinceId, mList.get(i).getCode())) {
                    pIndex = i;

                    if (!TextUtils.isEmpty(cityId)) {
                        for (int j = 0; j < mList.get(i).getGrandChildren().size(); j++) {
                            if (TextUtils.equals(cityId, mList.get(i).getGrandChildren().get(j).getCode())) {
                                cIndex = j;

                                if (!TextUtils.isEmpty(areaId)) {
                                    for (int k = 0; k < mList.get(i).getGrandChildren().get(j).getGrandChildren().size(); k++) {
                                        if (TextUtils.equals(areaId, mList.get(i).getGrandChildren().get(j).getGrandChildren().get(k).getCode())) {
                                            aIndex = k;
                                            break;
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }

                    break;
                }
            }
        }

        //省
        PickerLayoutManager provinceManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        // Each wheel is attached at its computed position. The city and area adapters start empty
        // and get entries only from the selection listeners, never directly from this method.
        provinceManager.attach(binding.provinceView, pIndex);
        binding.provinceView.setHasFixedSize(true);
        AreaAdapter provinceAdapter = new AreaAdapter(mList);
        binding.provinceView.setAdapter(provinceAdapter);
        // This listener reads mCityAdapter and mAreaAdapter, which are assigned further down in
        // this method.
        provinceManager.setOnItemSelectedListener((recyclerView, item, index) -> {
            pIndex = index;
            // When the province changes, the city list is replaced and the city wheel keeps its
            // place; if the new province has fewer cities the wheel settles on another city, whose
            // listener then sets cIndex and the areas.
            mCityAdapter.setEntries(mList.get(index).getGrandChildren());

            //更新区
            if (mList.get(pIndex).getGrandChildren().size() > cIndex) {
                // Example: if the new province has two cities while cIndex is 4, the area wheel is
                // emptied until the city wheel reports a selection.
                mAreaAdapter.setEntries(mList.get(pIndex).getGrandChildren().get(cIndex).getGrandChildren());
            } else {
                mAreaAdapter.setEntries(new ArrayList<AreaBean>());
            }
        });

        //市
        PickerLayoutManager cityManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        cityManager.attach(binding.cityView, cIndex);
        binding.cityView.setHasFixedSize(true);
        mCityAdapter = new AreaAdapter(new ArrayList<>());
        binding.cityView.setAdapter(mCityAdapter);
        cityManager.setOnItemSelectedListener((recyclerView, item, index) -> {
            cIndex = index;
            // Areas are looked up through pIndex, so these cities must belong to the province the
            // province wheel last reported.
            mAreaAdapter.setEntries(mList.get(pIndex).getGrandChildren().get(index).getGrandChildren());
        });

        //区
        PickerLayoutManager areaManager = new PickerLayoutManager(LinearLayoutManager.VERTICAL);
        areaManager.attach(binding.areaView, aIndex);
        binding.areaView.setHasFixedSize(true);
        mAreaAdapter = new AreaAdapter(new ArrayList<>());
        binding.areaView.setAdapter(mAreaAdapter);
        // An area choice only records the index; nothing reads it until confirm.
        areaManager.setOnItemSelectedListener((recyclerView, item, index) -> aIndex = index);

        //取消按钮
        binding.cityPickerCancelBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        //确认按钮
        binding.cityPickerSureBtn.setOnClickListener(v->{
            // Confirm does nothing when no listener is attached. Otherwise it closes the dialog
            // and then reports indices into mList, into that province's cities and into that
            // city's areas.
            if (mListener != null) {
                dismissAllowingStateLoss();
                //返回省/市/区的下标
                mListener.onAreaPicked(pIndex,cIndex,aIndex);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Whichever of the two is chosen, the parent fragment or the host context, must implement
        // OnAreaPickListener, since it is cast to that type without a check.
        Fragment parent = getParentFragment();
        if (parent != null) {
            mListener = (OnAreaPickListener) parent;
        } else {
            mListener = (OnAreaPickListener) context;
        }
    }

    @Override
    public void onDetach() {
        // The listener and binding are dropped on detach, so the dialog keeps neither its host nor
        // its views afterwards.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = CityPickerLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface OnAreaPickListener {
        void onAreaPicked(int provincePosition, int cityPosition, int areaPosition);
    }
}
