/*
 * Base activity that sets white system bars, installs the subclass's root view from getRoot and
 * only then calls init, so init can rely on the content view existing. It collects RxJava
 * disposables in a CompositeDisposable created on first use and cleared in onDestroy. It also
 * wraps itself with a LoadingHelper holder, built on first use, to show or hide a loading state.
 * Request failure codes become toasts or a login redirect, and login state is read from the
 * "authorization" token in the default MMKV store.
 */
package com.melrilio.app.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.melrilio.app.R;
import com.melrilio.app.login.LoginActivity;
import com.melrilio.app.widget.Toaster;
import com.melrilio.app.widget.loading.LoadingHelper;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt, IFragmentLoading {

    private LoadingHelper.Holder mHolder;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView: a white status bar with dark icons.
        setStatusBarColor(Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(getRoot());
        init();
    }


    protected void setStatusBarColor(int color, boolean darkFont) {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
        window.setNavigationBarColor(Color.WHITE);
        // From API 23 (M), dark icons are requested with LIGHT_STATUS_BAR; below that only the
        // fullscreen layout flag is set, so status bar icons keep their system default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setStatusBarColor(color);
    }


    protected abstract View getRoot();

    protected abstract void init();


    /**
     * AutoSize adapts this screen by width; getSizeInDp returning 0 leaves the design size to
     * AutoSize's global configuration.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    /**
     * The container is created on first use, so activities that never add a disposable allocate
     * none.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * clear disposes every held disposable, and nulling the field lets a later addDisposable start
     * a new container.
     */
    private void disposableAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    protected LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(this);
    }

    /**
     * initLoadingHelper can be overridden to wrap something else; any exception from building or
     * showing the holder is printed instead of propagated.
     */
    @Override
    public void showLoading() {
        try {
            if (mHolder == null) {
                mHolder = initLoadingHelper();
            }
            mHolder.onLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mHolder == null) {
                mHolder = initLoadingHelper();
            }
            mHolder.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        disposableAll();
        super.onDestroy();
    }

    /**
     * 100 sends the user to login and 0 shows nothing. 1 with a non-empty msg toasts msg itself,
     * while -200004, -200001 and -200002 map to network, bad-request (formatted with the code) and
     * parse-error strings. Any other code toasts an operation error formatted with msg; for
     * example, what=1 with an empty msg falls through to that branch.
     */
    public void onRequestFailed(int what, String msg) {
        if (what == 100) {//登录过期
            LoginActivity.gotoLogin(this);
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

    /**
     * Logged in means a non-empty string is stored under "authorization"; a null or empty value
     * both count as logged out.
     */
    protected boolean isLogin() {
        String token = MMKV.defaultMMKV().decodeString("authorization");
        return !TextUtils.isEmpty(token);
    }

    protected void gotoLogin() {
        LoginActivity.gotoLogin(this);
    }
}
