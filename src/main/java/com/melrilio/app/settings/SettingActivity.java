/*
 * Builds the settings screen, tying each row to an action: account management, address list, cache
 * clearing, account deletion, policy and agreement pages, logout or login, and a push-message
 * switch. Rows that need a signed-in user check isLogin first and send the user to login
 * otherwise. Cache measuring and clearing and the logout and deletion requests run on the io
 * scheduler and report on the main thread, each subscription going through addDisposable. Logout
 * confirmation returns through onRemarkButtonClick, while deletion confirmation uses a
 * CenterDialog listener.
 */
package com.melrilio.app.settings;

import android.content.Intent;
import android.view.View;

import com.melrilio.app.R;
import com.melrilio.app.address.AddressListActivity;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivitySettingBinding;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.CenterDialog;
import com.melrilio.app.others.RemarkDialog;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.file.CacheUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class SettingActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {

    private ActivitySettingBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.setting);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        binding.settingAccount.setOnClickListener(v -> {
            if (isLogin()) {
                startActivity(new Intent(SettingActivity.this, UseAccountActivity.class));
            }else {
                gotoLogin();
            }
        });
        binding.settingAddress.setOnClickListener(v -> AddressListActivity.startAddressListActivity(this));
        binding.settingCache.setOnClickListener(v -> cleanCache());
        binding.settingLogOff.setOnClickListener(v -> {
            if (isLogin()) {
                // Only a confirm, where cancel is false, starts the deletion request; cancelling
                // does nothing.
                CenterDialog centerDialog = new CenterDialog(this,
                        "\u6ce8\u9500\u8d26\u6237\u540e\uff0c\u60a8\u7684\u8ba2\u5355\u8bb0\u5f55\u3001\u4f1a\u5458\u4fe1\u606f\u3001\u5956\u52b1\u7b49\u6570\u636e\u90fd\u5c06\u88ab\u6e05\u9664\uff0c\u4e14\u65e0\u6cd5\u6062\u590d\uff0c\u60a8\u786e\u5b9a\u662f\u5426\u8981\u6ce8\u9500\uff1f");
                centerDialog.setOnDialogListener(cancel -> {
                    if (!cancel) {
                        logOff();
                    }
                });
            }else {
                gotoLogin();
            }
        });
        binding.settingPolicy.setOnClickListener(v -> {
            // The address comes from the AppConfigBean stored in MMKV under "appConfig", falling
            // back to a built-in address when nothing was stored; requireNonNull turns a null
            // default instance into an immediate exception.
            AppConfigBean appConfigBean = Objects.requireNonNull(MMKV.defaultMMKV()).decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfigBean != null) {
                ClickedUtils.gotoWebActivity(SettingActivity.this, getString(R.string.privacy_policy_), appConfigBean.getSecret_agree());
            }else {
                ClickedUtils.gotoWebActivity(SettingActivity.this, getString(R.string.privacy_policy_), "https://web.example/v1/agree/secret");
            }
        });
        binding.settingAgreement.setOnClickListener(v -> {
            // Same lookup as the policy row, but reads the user agreement address.
            AppConfigBean appConfigBean = Objects.requireNonNull(MMKV.defaultMMKV()).decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfigBean != null) {
                ClickedUtils.gotoWebActivity(SettingActivity.this, getString(R.string.user_agreement_), appConfigBean.getUser_agree());
            }else {
                ClickedUtils.gotoWebActivity(SettingActivity.this, getString(R.string.user_agreement_), "https://web.example/v1/agree/user");
            }
        });
        // The label is set once from the login state at start; both account-ending paths call
        // finish, so it is not refreshed here.
        binding.settingLogout.setText(isLogin() ? R.string.logout : R.string.sign_in);
        binding.settingLogout.setOnClickListener(v -> {
            if (isLogin()) {
                // The answer comes back through onRemarkButtonClick, which this activity
                // implements, rather than a listener.
                RemarkDialog.newInstance(0, "\u786e\u5b9a\u9000\u51fa\u5f53\u524d\u8d26\u6237\uff1f").show(getSupportFragmentManager(), "logout");
            }else {
                gotoLogin();
            }
        });
        // Defaults to true when the key was never written, and each toggle is saved at once.
        boolean isPush = MMKV.defaultMMKV().decodeBool("pushMessage", true);
        binding.settingMessage.setChecked(isPush);
        binding.settingMessage.setOnCheckedChangeListener((buttonView, isChecked) -> MMKV.defaultMMKV().encode("pushMessage", isChecked));
        getCacheSize();
    }

    @Override
    public void onRemarkButtonClick(int reason, boolean cancel) {
        // Only a confirm logs out; the reason argument is not used.
        if (!cancel) {
            loginOut();
        }
    }

    /**
     * Clears the cache and then measures it again, so the row shows what remains; a failure only
     * hides the loading indicator and leaves the old size shown.
     */
    private void cleanCache() {
        showLoading();
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            CacheUtils.clearAllCache();
            emitter.onNext(CacheUtils.getTotalCacheSize());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                           subscribe(s -> {
                               hideLoading();
                               binding.settingCache.setText(s);
                           }, throwable -> hideLoading()));
    }

    /**
     * On success sends the user to login and closes settings; a failed request hides the loading
     * indicator and goes to onRequestFailed with its code and message.
     */
    private void loginOut() {
        showLoading();
        addDisposable(HttpClient.getHttpService().logout().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                           subscribe(new HttpSuccess<Object>() {
                               @Override
                               protected void onSuccess(Object data) {
                                   hideLoading();
                                   gotoLogin();
                                   finish();
                               }
                           }, new HttpError() {
                               @Override
                               protected void onRequestError(int code, String msg) {
                                   hideLoading();
                                   onRequestFailed(code, msg);
                               }
                           }));
    }

    /**
     * Fills the cache row when the screen opens; errors are ignored, leaving the row's current
     * text.
     */
    private void getCacheSize() {
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(CacheUtils.getTotalCacheSize());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                           subscribe(s -> binding.settingCache.setText(s), throwable -> {}));
    }

    private void logOff() {
        showLoading();
        // The map turns a response with code 0 into its message and any other code into a
        // RequestException carrying that code and message, so the request fails through the error
        // handler instead of reaching the success path.
        addDisposable(HttpClient.getHttpService().logOff().map(httpResponse -> {
                    if (httpResponse.getCode() == 0) {
                        return httpResponse.getMsg();
                    }else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                           subscribe(s -> {
                               hideLoading();
                               gotoLogin();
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
