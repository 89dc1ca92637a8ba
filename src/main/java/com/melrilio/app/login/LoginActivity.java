/*
 * Hosts the sign-in and sign-up fragments in one container and acts as their
 * ILoginFragmentListener, so each fragment checks its own input and calls back here for network
 * requests and navigation. signIn and signUp each build a timestamped JSON body and a matching
 * key=value string, and pass both through EncryptUtils.encrypt on an io thread. On success they
 * store the returned token under "authorization" in the default MMKV store and finish with
 * RESULT_OK. The agreement, privacy and support links read the "appConfig" entry cached in the
 * same store. Both gotoLogin entry points blank the stored token before starting the screen.
 */
package com.melrilio.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityLoginBinding;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.TokenBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.EncryptUtils;
import com.melrilio.app.widget.Toaster;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * 用于账号登录/注册
 */
public class LoginActivity extends BaseActivity implements ILoginFragmentListener {

    /**
     * Blanks the stored token first, so any code reading "authorization" gets an empty string
     * while this screen is open; a plain start returns no result to the caller.
     */
    public static void gotoLogin(Context context) {
        Objects.requireNonNull(MMKV.defaultMMKV()).encode("authorization", "");
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does the same token reset, but starts the screen for a result: the fragment's
     * onActivityResult gets this requestCode with RESULT_OK after a successful sign-in or sign-up.
     */
    public static void gotoLogin(Fragment fragment, int requestCode) {
        Objects.requireNonNull(MMKV.defaultMMKV()).encode("authorization", "");
        Intent intent = new Intent(fragment.requireContext(), LoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        // The binding stays local because the activity reads none of its views; the fragments keep
        // their own bindings.
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColor(int color, boolean darkFont) {
        // Ignores the requested colour and always passes a transparent one with dark icons.
        super.setStatusBarColor(Color.TRANSPARENT, true);
    }

    @Override
    protected void init() {
        // Uses add rather than replace because the container starts empty; later switches go
        // through switchSignType. A recreated screen keeps the fragment the manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, new SignInFragment(), "sign_in")
                    .commit();
        }
    }

    @Override
    public void onUserServiceClicked() {
        // Reads the config cached under "appConfig". When nothing is stored, the link falls back
        // to a fixed agreement address instead of failing. requireNonNull throws if defaultMMKV()
        // returns null.
        AppConfigBean app = Objects.requireNonNull(MMKV.defaultMMKV()).decodeParcelable("appConfig", AppConfigBean.class);
        if (app != null) {
            ClickedUtils.gotoWebActivity(this, getString(R.string.user_agreement_), app.getUser_agree());
        } else {
            ClickedUtils.gotoWebActivity(this, getString(R.string.user_agreement_), "https://web.app.example/v1/agree/user");
        }
    }

    @Override
    public void onUserPrivacyClicked() {
        // Does the same lookup as the user agreement, using the privacy address from the config or
        // the fixed fallback.
        AppConfigBean app = Objects.requireNonNull(MMKV.defaultMMKV()).decodeParcelable("appConfig", AppConfigBean.class);
        if (app != null) {
            ClickedUtils.gotoWebActivity(this, getString(R.string.privacy_policy_), app.getSecret_agree());
        } else {
            ClickedUtils.gotoWebActivity(this, getString(R.string.privacy_policy_), "https://web.app.example/v1/agree/secret");
        }
    }

    /**
     * 请求登录。
     */
    @Override
    public void signIn(final String account, final String password) {
        // The loading indicator is hidden again in both the success callback and the error
        // callback.
        showLoading();
        // just() captures the time when signIn is called, on the calling thread. flatMap then puts
        // that single value into both the signed string and the JSON body, so the two always carry
        // the same timestamp.
        addDisposable(Observable.just(System.currentTimeMillis())
                .flatMap(timeStamp -> {
                    // Keys are joined in alphabetical order, e.g. mobile=A&password=P&timestamp=T.
                    // The password here is the MD5 text the fragment already produced.
                    String sign = "mobile=" + account + "&password=" + password + "&timestamp=" + timeStamp;
                    String get = EncryptUtils.encrypt(sign, false);
                    JsonObject json = new JsonObject();
                    json.addProperty("mobile", account);
                    json.addProperty("password", password);
                    json.addProperty("timestamp", timeStamp);
                    // The same fields go out twice: the JSON body encrypted with mode true as the
                    // first argument, and the key=value string encrypted with mode false as the
                    // second.
                    String post = EncryptUtils.encrypt(json.toString(), true);
                    return HttpClient.getHttpService().signIn(post, get);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<TokenBean>() {
                    @Override
                    protected void onSuccess(TokenBean data) {
                        hideLoading();
                        // RESULT_OK is set before finish(), so a caller that used the requestCode
                        // overload learns that sign-in succeeded.
                        setResult(RESULT_OK);
                        MMKV mmkv = MMKV.defaultMMKV();
                        // Replaces the empty token that gotoLogin wrote.
                        mmkv.encode("authorization", data.getToken());
                        finish();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        // Passes the code and message to the shared onRequestFailed handler; the
                        // screen stays open so the user can retry.
                        onRequestFailed(code, message);
                    }
                }));
    }

    @Override
    public void signUp(final String account, final String password, final String nick, final String inviteCode, final String imageCodeId, final String imageCodeStr) {
        showLoading();
        // Uses the same single-timestamp pattern as signIn.
        addDisposable(Observable.just(System.currentTimeMillis())
                .flatMap(timeStamp -> {
                    // Parameter names differ from the field names: inviteCode is sent as
                    // refer_code, imageCodeId as verify_id and imageCodeStr as verify_code.
                    JsonObject json = new JsonObject();
                    json.addProperty("mobile", account);
                    json.addProperty("nickname", nick);
                    json.addProperty("password", password);
                    json.addProperty("refer_code", inviteCode);
                    json.addProperty("verify_id", imageCodeId);
                    json.addProperty("verify_code", imageCodeStr);
                    json.addProperty("timestamp", timeStamp);
                    String post = EncryptUtils.encrypt(json.toString(), true);

                    // Keys are again in alphabetical order, so timestamp sits between refer_code
                    // and verify_code, and verify_code comes before verify_id.
                    String sign = "mobile=" + account + "&nickname=" + nick
                            + "&password=" + password + "&refer_code=" + inviteCode
                            + "&timestamp=" + timeStamp
                            + "&verify_code=" + imageCodeStr
                            + "&verify_id=" + imageCodeId;
                    String get = EncryptUtils.encrypt(sign, false);
                    return HttpClient.getHttpService().signUp(post, get);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<TokenBean>() {
                    @Override
                    protected void onSuccess(TokenBean data) {
                        hideLoading();
                        setResult(RESULT_OK);
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.encode("authorization", data.getToken());
                        finish();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
    }

    @Override
    public void onForgotPassword() {
        // Opens the support address from getKefu(). Unlike the agreement links there is no
        // fallback, so a missing config only shows a parse-error toast.
        AppConfigBean app = Objects.requireNonNull(MMKV.defaultMMKV()).decodeParcelable("appConfig", AppConfigBean.class);
        if (app != null) {
            ClickedUtils.gotoWebActivity(this, getString(R.string.service), app.getKefu());
        } else {
            Toaster.showToast(getString(R.string.parse_data_error));
        }
    }

    /**
     * 切换登录、注册fragment
     *
     * @param isSignIn true 显示登录，false 显示注册
     */
    @Override
    public void switchSignType(boolean isSignIn) {
        // Each switch builds a new fragment and uses replace with no back stack entry. Text typed
        // into the old form is lost, and Back leaves the activity instead of returning to the
        // other form.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isSignIn) {
            transaction.replace(R.id.fragment_layout, new SignInFragment(), "sign_in").commit();
        } else {
            transaction.replace(R.id.fragment_layout, new SignUpFragment(), "sign_up").commit();
        }
    }
}
