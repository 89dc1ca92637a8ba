/*
 * Application subclass that stores itself in a static field for global access, then initializes
 * MMKV storage, AutoSize, the default loading adapter and the album image loader. It also holds a
 * shared NumBean and a syncNumber flag. isSyncNumber reports true while the flag is set or while
 * no NumBean has been stored.
 */
package com.melrilio.app.base;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.melrilio.app.album.Album;
import com.melrilio.app.album.AlbumConfig;
import com.melrilio.app.album.AlbumImageLoader;
import com.melrilio.app.entities.NumBean;
import com.melrilio.app.widget.loading.LoadingAdapter;
import com.melrilio.app.widget.loading.LoadingHelper;
import com.tencent.mmkv.MMKV;

import me.jessyan.autosize.AutoSize;

public class LzYcApp extends Application {

    private static LzYcApp _instance;
    private NumBean mNumBean;
    private boolean syncNumber = false;

    public static LzYcApp getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other initialization, so getInstance returns null only before onCreate
        // runs.
        _instance = this;

        MMKV.initialize(this);
        AutoSize.initCompatMultiProcess(this);

        LoadingHelper.initDefault(new LoadingAdapter());


        Album.initialize(AlbumConfig.newBuilder()
                .setAlbumLoader(new AlbumImageLoader())
                .build());


        // From API 28, each process other than the main one uses its process name as the WebView
        // data directory suffix, since processes cannot share one WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            //在Android9.0以后若要使用webview多进程，需要为每个进程的webView设置数据目录后缀。
            if (!"com.melrilio.app".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public void setSyncNumber(boolean syncNumber) {
        this.syncNumber = syncNumber;
    }

    public boolean isSyncNumber() {
        return syncNumber || mNumBean == null;
    }

    public NumBean getNumBean() {
        return mNumBean;
    }

    public void setNumBean(NumBean numBean) {
        mNumBean = numBean;
    }

    public void setDailySign() {
        if (mNumBean != null) {
            // Sets is_sign to 1 on the stored NumBean; does nothing when none is stored.
            mNumBean.setIs_sign(1);
        }
    }
}
