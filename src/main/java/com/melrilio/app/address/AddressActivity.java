/*
 * Lets the user create a new address, or edit one passed in the launching intent, then saves it to
 * the server and finishes with RESULT_OK. init fills the form from the bean, wires the save and
 * area buttons, and starts loading the region tree from the region.json asset in the background.
 * The area button opens a CityPickerDialog. Its onAreaPicked callback writes the province, city
 * and area ids held in fields, and those ids, not the button's text, are what
 * insertOrReplaceAddress sends. If the tree is not loaded yet, a tap loads it and opens the picker
 * once it arrives.
 */
package com.melrilio.app.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityAddressBinding;
import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.entities.AreaBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.others.CityPickerDialog;
import com.melrilio.app.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements CityPickerDialog.OnAreaPickListener {

    private ArrayList<AreaBean> mList;

    private ActivityAddressBinding binding;

    private AddressBean mAddressBean;
    private String provinceId, cityId, areaId;

    /**
     * Pass a null bean to create a new address. After a successful save the caller receives
     * RESULT_OK with this requestCode.
     */
    public static void startAddressActivity(Activity context, AddressBean bean, int requestCode) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("data", bean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        // The binding is kept in a field because every other method reads the views through it.
        binding = ActivityAddressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // A missing "data" extra means a new address. Otherwise the title reads as edit, and
        // saving calls the update endpoint.
        mAddressBean = getIntent().getParcelableExtra("data");
        boolean isNewAddress = mAddressBean == null;

        binding.titleLayout.titleTx.setText(getString(isNewAddress ? R.string.add_address : R.string.edit_address));
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        binding.titleLayout.rightBtn.setText(R.string.save);
        // Checks name, phone, area and details in that order. The first empty field gets a toast
        // (and focus, except the area button), and nothing is sent. The default switch is passed
        // as it stands.
        binding.titleLayout.rightBtn.setOnClickListener(v -> {

            String name = binding.adsNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                binding.adsNameEt.requestFocus();
                Toaster.showToast(getString(R.string.input_ads_name_hint));
                return;
            }

            String phone = binding.adsPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                binding.adsPhoneEt.requestFocus();
                Toaster.showToast(getString(R.string.input_phone_hint));
                return;
            }

            // The area is checked through the button's label, not the ids, so a label restored
            // from an existing bean passes this check whatever ids it carried.
            if (TextUtils.isEmpty(binding.adsAreaBtn.getText().toString().trim())) {
                Toaster.showToast(getString(R.string.location_hint));
                return;
            }

            String details = binding.adsDetailsEt.getText().toString().trim();
            if (TextUtils.isEmpty(details)) {
                binding.adsDetailsEt.requestFocus();
                Toaster.showToast("请输入详细地址");
                return;
            }

            insertOrReplaceAddress(name, phone, details, binding.adsSetDefaultBtn.isChecked());
        });

        // If the tree never loaded or is empty, a tap starts another load that opens the picker on
        // success. Otherwise the picker opens at once.
        binding.adsAreaBtn.setOnClickListener(v -> {
            if (mList == null || mList.size() == 0) {
                initAreaData(true);
            } else {
                showCityPickerDialog();
            }
        });

        // setAddressData runs first so the stored ids are set before any picker opens. This load
        // passes false, so the picker does not pop up by itself.
        setAddressData();
        initAreaData(false);
    }

    private void insertOrReplaceAddress(String name, String phone, String details, boolean setDefault) {
        showLoading();
        // Updates by the bean's snow id when a bean was passed, otherwise inserts. The default
        // flag is sent as 1 or 0. The request runs on the io scheduler and its callbacks on the
        // main thread.
        addDisposable((mAddressBean != null
                ? HttpClient.getHttpService().updateAddress(mAddressBean.getSnow_id(), // update
                        name, phone, provinceId, cityId, areaId, details, setDefault ? 1 : 0)
                : HttpClient.getHttpService().insertAddress(name, phone, provinceId, cityId, areaId, details, setDefault ? 1 : 0)) // insert new address
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSuccess<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // The result carries no data, only RESULT_OK.
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }
        }, new HttpError() {
            @Override
            protected void onRequestError(int status, String msg) {
                // On failure the screen stays open with the entered values, and onRequestFailed
                // handles the status and message.
                hideLoading();
                onRequestFailed(status, msg);
            }
        }));
    }

    @Override
    public void onAreaPicked(int provincePosition, int cityPosition, int areaPosition) {
        // The label joins names with commas, for example "Province,City,District"; each level is
        // added only when the picked index exists in that level's list, and a level not picked
        // keeps no id from an earlier pick.
        String area = mList.get(provincePosition).getName() + ",";
        provinceId = mList.get(provincePosition).getCode();
        cityId = null;
        areaId = null;

        // Example: picking positions (0, 2, 5) in a province with 2 cities gives the label "Name,"
        // with cityId and areaId null, and the trailing comma stays.
        if (mList.get(provincePosition).getGrandChildren().size() > cityPosition) {
            area += ((mList.get(provincePosition)).getGrandChildren().get(cityPosition)).getName() + ",";
            cityId = ((mList.get(provincePosition)).getGrandChildren().get(cityPosition)).getCode();
        }
        if (mList.get(provincePosition).getGrandChildren().size() > cityPosition
                && ((mList.get(provincePosition)).getGrandChildren().get(cityPosition)).getGrandChildren().size() > areaPosition) {
            area += (((mList.get(provincePosition)).getGrandChildren().get(cityPosition)).getGrandChildren()).get(areaPosition).getName();
            areaId = (((mList.get(provincePosition)).getGrandChildren().get(cityPosition)).getGrandChildren()).get(areaPosition).getCode();
        }

        binding.adsAreaBtn.setText(area);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the region tree when the screen is destroyed.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    private void setAddressData() {
        // When editing, the stored ids are copied so that saving without a new pick sends the
        // original ids.
        if (mAddressBean != null) {
            binding.adsNameEt.setText(mAddressBean.getRealname());
            binding.adsPhoneEt.setText(mAddressBean.getMobile());
            binding.adsAreaBtn.setText(mAddressBean.getArea_names());
            binding.adsDetailsEt.setText(mAddressBean.getAddress());
            binding.adsSetDefaultBtn.setChecked(mAddressBean.isDefault());

            provinceId = mAddressBean.getProvince_id();
            cityId = mAddressBean.getCity_id();
            areaId = mAddressBean.getArea_id();
        }
    }

    private void initAreaData(boolean showNow) {

        // Reads the whole asset line by line into one string (line breaks are dropped, which JSON
        // allows) and parses it with Gson into a list of AreaBean trees. An IO or parse error
        // reaches printStackTrace and leaves mList unchanged.
        addDisposable(Observable.create(e -> {
            StringBuilder total = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("region.json")))) {
                for (String temp; (temp = bufferedReader.readLine()) != null; ) {
                    total.append(temp);
                }
            }
            ArrayList<AreaBean> list = new Gson().fromJson(total.toString(), new TypeToken<ArrayList<AreaBean>>() {
            }.getType());
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // New results replace the list's contents in place. showNow is true only for a load
            // started by a tap.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll((ArrayList<AreaBean>) o);
            if (showNow) showCityPickerDialog();
        }, Throwable::printStackTrace));
    }

    private void showCityPickerDialog() {
        // The current ids are passed so the dialog can start at the saved selection.
        CityPickerDialog.newInstance(mList, provinceId, cityId, areaId).show(getSupportFragmentManager(), "area_picker");
    }

}
