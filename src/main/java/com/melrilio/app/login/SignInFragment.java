/*
 * Checks the sign-in form and hands the phone number and hashed password to the host activity,
 * which it reaches only through ILoginFragmentListener. The listener is captured in onAttach and
 * cleared along with the binding in recycleBinding. Every click handler returns without effect
 * while the listener is null. The remaining links just forward clicks to the listener, including
 * the switch to the sign-up form.
 */
package com.melrilio.app.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.databinding.FragmentSignInBinding;
import com.melrilio.app.utils.EncryptUtils;
import com.melrilio.app.widget.Toaster;

/**
 * 登陆
 * 1、输入用户名和密码进行验证。
 * 2、调取登陆接口进行用户登陆
 */
public class SignInFragment extends BaseFragment {

    private FragmentSignInBinding binding;
    protected ILoginFragmentListener fragmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the field stays null and every button does
        // nothing.
        if (context instanceof ILoginFragmentListener) {
            fragmentListener = (ILoginFragmentListener) context;
        }
    }

    @Override
    protected void recycleBinding() {
        fragmentListener = null;
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {

        // 登录
        binding.signInBtn.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            // Checks run in order: agreement box, phone, empty password, password length. The
            // first failure shows a toast and stops.
            if (!binding.signInAgreementCb.isChecked()) {
                Toaster.showToast("请先阅读和同意《用户协议》和《隐私政策》");
                return;
            }

            String phone = binding.signInPhoneEt.getText().toString().trim();
            // Only the length is checked, so any 11 trimmed characters pass, while 10 or 12
            // characters fail.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                binding.signInPhoneEt.requestFocus();
                Toaster.showToast(getString(R.string.input_phone_hint));
                return;
            }

            String password = binding.signInPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                binding.signInPasswordEt.requestFocus();
                Toaster.showToast(getString(R.string.input_password_hint));
                return;
            }
            // Length is counted after trimming: 6 to 22 characters pass. With 5 or 23 characters
            // the check fails and the field is cleared.
            if (password.length() < 6 || password.length() > 22) {
                binding.signInPasswordEt.setText("");
                binding.signInPasswordEt.requestFocus();
                Toaster.showToast(getString(R.string.error_password_length));
                return;
            }
            // Only the MD5 of the trimmed password leaves the fragment.
            fragmentListener.signIn(phone, EncryptUtils.encryptMD5(password));
        });

        // 忘记密码
        binding.signInForgetTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.onForgotPassword();
        });

        // 用户协议
        binding.signInUserTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.onUserServiceClicked();
        });

        // 隐私政策
        binding.signInPolicyTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            fragmentListener.onUserPrivacyClicked();
        });

        // 立即注册
        binding.signInRegisterTx.setOnClickListener(v -> {
            if (fragmentListener == null) {
                return;
            }
            // false selects the sign-up form, and the activity replaces this fragment with it.
            fragmentListener.switchSignType(false);
        });
    }
}
