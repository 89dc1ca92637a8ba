package com.melrilio.app.login;

/**
 * Contract between the login host activity and its sign-in and sign-up fragments; the fragments
 * only call it when their context implements it.
 */
public interface ILoginFragmentListener {

    /**
     * 点击登录用户协议
     */
    void onUserServiceClicked();

    /**
     * 点击登录隐私政策
     */
    void onUserPrivacyClicked();

    /**
     * 登录
     */
    void signIn(String account, String password);

    /**
     * 注册
     */
    void signUp(String account, String password, String nickname, String refer, String verifyId, String verifyCode);

    /**
     * 忘记密码
     */
    void onForgotPassword();

    /**
     * 切换登陆注册Stack fragment
     *
     * @param isSignIn true 切换到登录类型，false 切换到注册类型
     */
    void switchSignType(boolean isSignIn);
}
