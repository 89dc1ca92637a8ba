/*
 * Show and hide a loading state; BaseActivity implements it, and BaseFragment forwards to it.
 */
package com.melrilio.app.base;

public interface IFragmentLoading {

    void showLoading();

    void hideLoading();
}
