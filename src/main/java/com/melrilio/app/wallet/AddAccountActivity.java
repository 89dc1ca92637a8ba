/*
 * Screen for adding a bank account. On start it loads the bank list and preselects the first bank.
 * Tapping the bank row opens a BankFragment picker, or reloads the list first when none is cached.
 * Confirm checks that a bank is chosen, that the phone number is 11 characters long and that a
 * name is filled in. It then posts the account and, on a success code, returns RESULT_OK and
 * finishes.
 */
package com.melrilio.app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityAddAccountBinding;
import com.melrilio.app.entities.BankBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddAccountActivity extends BaseActivity implements BankFragment.OnBankSelectListener {
    private ActivityAddAccountBinding binding;
    /**
     * This caches the last bank list from getBanks so the picker can reopen without another
     * request.
     */
    private ArrayList<BankBean> mBanks;
    /**
     * The chosen bank stays null until the list loads or the user picks one, and confirm refuses
     * to submit while it is null.
     */
    private BankBean mBank;

    /**
     * The caller gets RESULT_OK back under this requestCode once an account is added; the remark
     * is shown only when it is non-empty.
     */
    public static void startAddAccountActivity(Activity activity, String remark, int requestCode) {
        Intent intent = new Intent(activity, AddAccountActivity.class);
        intent.putExtra("remark", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityAddAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.add_new_account);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        String remark = getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            binding.accountRemarkTx.setText(remark);
        }

        // With a cached list the picker opens at once; otherwise getBanks(true) fetches the list
        // and opens the picker when it arrives.
        binding.accountOrganize.setOnClickListener(v -> {
            if (mBanks != null && !mBanks.isEmpty()) {
                BankFragment.newInstance(mBanks).show(getSupportFragmentManager(), "banks");
            } else {
                getBanks(true);
            }
        });

        binding.accountConfirmBtn.setOnClickListener(v -> {
            if (mBank == null) {
                Toaster.showToast(getString(R.string.bank_hint));
                return;
            }
            String phone = binding.accountPhoneEt.getText().toString().trim();
            // Only the length after trimming is checked: " 13800000000 " trims to 11 characters
            // and passes, while a 10-character entry is refused.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                binding.accountPhoneEt.requestFocus();
                Toaster.showToast(getString(R.string.bank_phone_hint));
                return;
            }
            String name = binding.accountNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                binding.accountNameEt.requestFocus();
                Toaster.showToast(getString(R.string.input_name_hint));
                return;
            }
            addBankAccount(phone, name);

        });
        // The first load passes false, so it fills the row with the first bank instead of opening
        // the picker.
        getBanks(false);
    }

    @Override
    public void onBankSelected(BankBean bank) {
        mBank = bank;
        binding.accountOrganize.setText(mBank.getName());
    }

    private void getBanks(boolean showDialog) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<BankBean>>() {
                    @Override
                    protected void onSuccess(List<BankBean> response) {
                        hideLoading();
                        if (mBanks == null) {
                            mBanks = new ArrayList<>();
                        }
                        // Clearing before adding keeps repeated loads from duplicating entries in
                        // the cached list.
                        mBanks.clear();
                        mBanks.addAll(response);
                        // An empty response leaves mBank and the row text unchanged and opens no
                        // picker.
                        if (!mBanks.isEmpty()) {
                            if (showDialog) {
                                BankFragment.newInstance(mBanks).show(getSupportFragmentManager(), "banks");
                            } else {
                                mBank = mBanks.get(0);
                                binding.accountOrganize.setText(mBank.getName());
                            }
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
    }

    private void addBankAccount(String phone, String name) {
        showLoading();
        // mBank is non-null here because the confirm handler returns early while it is null.
        addDisposable(HttpClient.getHttpService()
                .addBankAccount(mBank.getId(), phone, name)
                .map(response -> {
                    // Only code 0 yields the message for the success consumer. Any other code is
                    // thrown as a RequestException, so it reaches the same HttpError consumer as
                    // transport errors.
                    if (response.getCode() == 0) {
                        return response.getMsg();
                    } else {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    hideLoading();
                    Toaster.showToast(message);
                    // The result is set before finish so that the calling activity receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
    }
}
