/*
 * Checks the sign-up form and hands the result to the host through ILoginFragmentListener.signUp,
 * together with the id of the last captcha image it loaded. The captcha is requested once when the
 * view is set up and again on each tap of the image. Its id and decoded bitmap are kept in fields
 * so the click handler and the image view use the latest pair. Listener and binding are set and
 * cleared the same way as in the sign-in form, and the remaining links forward clicks to the host.
 */
package com.melrilio.app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.databinding.FragmentSignUpBinding;
import com.melrilio.app.entities.ImageCodeBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.utils.EncryptUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册
 * 1、输入用户名和密码进行注册。
 * 2、调用注册接口进行用户注册。
 */
public class SignUpFragment extends BaseFragment {

    private FragmentSignUpBinding binding;
    protected ILoginFragmentListener fragmentListener;

    /**
     * Set from each successful captcha response and sent as verify_id; it is null until the first
     * response succeeds.
     */
    private String mImageCodeId;
    /**
     * Written on the io thread in getImageCode and shown on the main thread afterwards.
     */
    private Bitmap mBitmap;

    @Override
    protected void recycleBinding() {
        fragmentListener = null;
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSignUpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ILoginFragmentListener) {
            fragmentListener = (ILoginFragmentListener) context;
        }
    }

    @Override
    protected void onInitialize() {
        // 注册
        binding.signUpBtn.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            // Checks run in order: agreement, phone, nickname, password, invite code, captcha
            // text. The first failure stops the handler, and every field check except the checkbox
            // also focuses its field.
            if (!binding.signUpAgreementCb.isChecked()) {
                Toaster.showToast("请先阅读和同意《用户协议》和《隐私政策》");
                return;
            }

            // 手机号码认证
            String phone = binding.signUpPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                binding.signUpPhoneEt.requestFocus();
                Toaster.showToast(getString(R.string.input_phone_hint));
                return;
            }

            String nick = binding.signUpNickEt.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                binding.signUpNickEt.requestFocus();
                Toaster.showToast(getString(R.string.input_nick_hint));
                return;
            }

            String password = binding.signUpPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                binding.signUpPasswordEt.requestFocus();
                Toaster.showToast(getString(R.string.input_password_hint));
                return;
            }
            //密码长度设置在6-16位，需使用字母、数字组合
            if (password.length() < 6 || password.length() > 16 || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                binding.signUpPasswordEt.setText("");
                binding.signUpPasswordEt.requestFocus();
                Toaster.showToast(getString(R.string.error_password_length));
                return;
            }

            String refer = binding.signUpInviteEt.getText().toString().trim();
            // The invite code is required here and is sent as refer_code.
            if (TextUtils.isEmpty(refer)) {
                binding.signUpInviteEt.requestFocus();
                Toaster.showToast(getString(R.string.input_invite_hint));
                return;
            }

            String imageCodeStr = binding.signUpImageEt.getText().toString().trim();
            // The captcha answer must be exactly 4 trimmed characters; its content is not checked
            // locally.
            if (TextUtils.isEmpty(imageCodeStr) || imageCodeStr.length() != 4) {
                binding.signUpImageEt.requestFocus();
                Toaster.showToast(getString(R.string.input_image_code_hint));
                return;
            }
            // The password is sent as its MD5 hash. Arguments follow the order signUp declares,
            // with the nickname third and the invite code fourth.
            fragmentListener.signUp(phone, EncryptUtils.encryptMD5(password), nick, refer, mImageCodeId, imageCodeStr);
        });

        // 显示和隐藏密码
        binding.signUpPasswordCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // TYPE_CLASS_TEXT is combined with the variation so the field stays a text field:
            // checked shows plain text, unchecked masks it.
            binding.signUpPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        });

        //用户协议
        binding.signUpUserTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.onUserServiceClicked();
        });

        // 用户隐私
        binding.signUpPolicyTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.onUserPrivacyClicked();
        });

        // 立即登陆
        binding.signUpLoginTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.switchSignType(true);
        });

        // 图形验证码
        binding.signUpImageCode.setOnClickListener(v -> getImageCode());
        // Makes the first request as soon as the handlers are set.
        getImageCode();
    }


    private void getImageCode() {
        // Every tap starts a new request with its own loading indicator, and hideLoading runs on
        // both outcomes.
        showLoading();
        addDisposable(HttpClient.getHttpService().getCaptcha()
                .map(response -> {
                    // Runs on the io thread. Code 0 with data counts as success; anything else
                    // becomes a RequestException carrying the server's code and message, which
                    // reaches the HttpError consumer and leaves the previous id and image
                    // unchanged.
                    if (response.getCode() == 0 && response.getData() != null) {
                        ImageCodeBean data = response.getData();
                        mImageCodeId = data.getVerify_id();
                        // Drops the previous bitmap before decoding the new one. It is not
                        // recycled: the image view may still be drawing it until the new one is
                        // set on the main thread.
                        if (mBitmap != null && !mBitmap.isRecycled()) {
                            mBitmap = null;
                        }
                        // verify_img holds Base64 text. decodeByteArray returns null when the
                        // bytes are not an image, which leaves mBitmap null.
                        byte[] decode = Base64.decode(data.getVerify_img(), Base64.DEFAULT);
                        mBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        return true;
                    } else {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    // A null bitmap leaves the image view unchanged.
                    if (mBitmap != null) {
                        binding.signUpImageCode.setImageBitmap(mBitmap);
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        // Failures, including the RequestException thrown in map, go to
                        // onRequestFailed.
                        onRequestFailed(code, message);
                    }
                }));
    }
}
