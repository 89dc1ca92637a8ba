/*
 * Lets a signed-in user change the password: three fields are read, trimmed and checked, then the
 * old and new passwords are sent as MD5 hashes to a reset request. Validation stops at the first
 * failing field, shows a message and focuses that field, so one problem is reported per tap. On
 * success the server's message is shown and the screen closes; failures go to onRequestFailed.
 */
package com.melrilio.app.settings;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityUserAccountBinding;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.utils.EncryptUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class UseAccountActivity extends BaseActivity {

    private ActivityUserAccountBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivityUserAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.account_manager);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        binding.settingModifyBtn.setOnClickListener(v -> {
            // The keyboard is dismissed before validation, so it closes whether or not the checks
            // pass.
            hideKeyboard();
            String old = Objects.requireNonNull(binding.modifyPasswordOldEt.getText()).toString().trim();
            // The trimmed length must be 6 to 16 inclusive: "12345" (5) is rejected, "123456" (6)
            // passes.
            if (TextUtils.isEmpty(old) || old.length() < 6 || old.length() > 16) {
                Toaster.showToast(getString(R.string.input_current_password));
                binding.modifyPasswordOldEt.requestFocus();
                return;
            }
            String newPwd = Objects.requireNonNull(binding.modifyPasswordNewEt.getText()).toString().trim();
            if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 16) {
                Toaster.showToast(getString(R.string.error_password_length));
                binding.modifyPasswordNewEt.requestFocus();
                return;
            }
            String confirm = Objects.requireNonNull(binding.modifyPasswordNewConfirmEt.getText()).toString().trim();
            if (TextUtils.isEmpty(confirm) || confirm.length() < 6 || confirm.length() > 16) {
                Toaster.showToast(getString(R.string.error_password_length));
                binding.modifyPasswordNewConfirmEt.requestFocus();
                return;
            }
            // Compared after trimming, so " abc123" and "abc123" count as equal.
            if (!newPwd.equals(confirm)) {
                Toaster.showToast(getString(R.string.password_not_match));
                binding.modifyPasswordNewConfirmEt.requestFocus();
                return;
            }
            // Arguments go new then old, matching onSignPwdSetting's parameter order.
            onSignPwdSetting(EncryptUtils.encryptMD5(newPwd), EncryptUtils.encryptMD5(old));
        });
    }

    private void hideKeyboard() {
        binding.modifyPasswordOldEt.clearFocus();
        binding.modifyPasswordNewEt.clearFocus();
        binding.modifyPasswordNewConfirmEt.clearFocus();
        // Any field's window token would do, since all three share the window; the null check
        // skips hiding if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.modifyPasswordNewConfirmEt.getWindowToken(), 0);
        }
    }

    private void onSignPwdSetting(String newPwd, String oldPwd) {
        showLoading();
        // The request takes the old hash, then the new hash twice as new password and
        // confirmation; code 0 yields the server message and any other code becomes a
        // RequestException.
        addDisposable(HttpClient.getHttpService().resetPassword(oldPwd, newPwd, newPwd).map(httpResponse -> {
                    if (httpResponse.getCode() == 0) {
                        return httpResponse.getMsg();
                    }else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                           subscribe(msg -> {
                               hideLoading();
                               Toaster.showToast(msg);
                               finish();
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   hideLoading();
                                   onRequestFailed(code, msg);
                               }
                           }));
    }
}
