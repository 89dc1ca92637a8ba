/*
 * Base fragment that builds its view through getRoot and runs onInitialize once, on the first
 * onResume rather than at view creation. When attached to a context that implements
 * IFragmentLoading, such as a BaseActivity, its showLoading and hideLoading forward there;
 * otherwise they do nothing. Disposables are collected in a CompositeDisposable created on first
 * use and cleared in onDestroy. Failure codes map to toasts or a login redirect the same way as in
 * BaseActivity.
 */
package com.melrilio.app.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melrilio.app.R;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.widget.Toaster;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseFragment extends Fragment implements CustomAdapt {

    private CompositeDisposable mCompositeDisposable;
    private IFragmentLoading fragmentLoading;
    /**
     * True until the first onResume and never reset, so onInitialize does not run again if the
     * view is recreated while this fragment instance lives.
     */
    private boolean isFirstVisible = true;

    protected abstract View getRoot(LayoutInflater inflater, ViewGroup container);

    protected abstract void onInitialize();

    protected abstract void recycleBinding();


    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getRoot(inflater, container);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only contexts implementing IFragmentLoading are kept; others leave fragmentLoading null,
        // so loading calls become no-ops.
        if (context instanceof IFragmentLoading) {
            fragmentLoading = (IFragmentLoading) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentLoading = null;
        // Bindings are released through the subclass's recycleBinding at detach, after the view
        // has been destroyed.
        recycleBinding();
    }



    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            isFirstVisible = false;
            onInitialize();
        }
    }

    @Override
    public void onDestroy() {
        disposableAll();
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void disposableAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Same code mapping as BaseActivity.onRequestFailed: 100 goes to login, 0 is ignored, and
     * other codes toast a message.
     */
    protected void onRequestFailed(int what, String msg) {
        if (what == 100) {//登录过期
            gotoLogin();
        } else if (what != 0) {
            if (what == 1 && !TextUtils.isEmpty(msg)) {
                Toaster.showToast(msg);
            } else if (what == -200004) {
                Toaster.showToast(getString(R.string.network_error));
            } else if (what == -200001) {
                Toaster.showToast(getString(R.string.bad_request, what));
            } else if (what == -200002) {
                Toaster.showToast(getString(R.string.parse_data_error));
            } else {
                Toaster.showToast(getString(R.string.operate_error, msg));
            }
        }
    }

    protected boolean isLogin() {
        String token = MMKV.defaultMMKV().decodeString("authorization");
        return !TextUtils.isEmpty(token);
    }

    protected void gotoLogin() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while attached.
        LoginActivity.gotoLogin(requireContext());
    }


    public void showLoading() {
        if (fragmentLoading != null) {
            fragmentLoading.showLoading();
        }
    }

    public void hideLoading() {
        if (fragmentLoading != null) {
            fragmentLoading.hideLoading();
        }
    }
}
