/*
 * Shows a web page in an embedded WebView, taking the title from the "h5_title" Intent extra and
 * the address from "h5_value", and closing at once if the address is empty. The page-load client
 * and the chrome client share the view binding to drive a progress bar: it is shown when a page
 * starts, set to each progress value and hidden when the page finishes. Link clicks stay inside
 * this WebView except "tel:" links, which open the dialer. Back navigation walks the WebView
 * history before closing, and the WebView is paused, resumed and torn down with the activity.
 */
package com.melrilio.app.others;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity {

    private ActivityWebBinding binding;

    /**
     * The callbacks only fire after init has called loadUrl through binding, so binding is already
     * assigned whenever they touch it.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            binding.progressWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            binding.progressWeb.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true for every URL means the WebView never navigates on its own. A link
            // such as "tel:123" opens the dialer prefilled with that number without placing a
            // call, and any other URL is loaded back into this same view, so it does not open an
            // external browser.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }else {
                webView.loadUrl(url);
            }
            return true;
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // newProgress runs from 0 to 100 and matches the bar's range only if the layout keeps
            // the default maximum.
            binding.progressWeb.setProgress(newProgress);
        }

        // Asks through a dialog that names the requesting origin; confirming grants location to
        // that origin and cancelling denies it.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The user decides for each origin, and the answer is not kept.
            new CenterDialog(WebActivity.this, origin + " 请求获取您的位置，是否允许？")
                    .setOnDialogListener(cancel -> callback.invoke(origin, !cancel, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands back this same WebView through the transport instead of a new one, so a page
            // that opens a new window has that content replace the current page; returning true
            // reports that a window was supplied.
            WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    protected View getRoot() {
        // The base class calls this to get the content view, and this is where binding is first
        // assigned, so init and every callback depend on it having run.
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
    @Override
    protected void init() {
        String title = getIntent().getStringExtra("h5_title");
        // A missing or empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            binding.h5TitleText.setText(getString(R.string.app_name));
        }else {
            binding.h5TitleText.setText(title);
        }
        String url = getIntent().getStringExtra("h5_value");
        // With no address the screen ends before any WebView setup, so neither client is attached.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        WebSettings settings = binding.webView.getSettings();
        settings.setSupportZoom(true);
        // Wide viewport plus overview mode lay the page out at its full width and zoom out to fit
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        // File URLs may be opened, but scripts in them cannot read other files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.loadUrl(url);
        binding.h5BackBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so they are kept
        // paired with this activity's own resume and pause.
        binding.webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
        binding.webView.pauseTimers();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Goes back one page when there is history and closes the screen otherwise.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key with history is consumed here; any other key reaches super, and a back
        // press with no history ends in onBack, which finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding stays null if getRoot never ran.
        if(binding != null){
            binding.webView.clearHistory();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.loadUrl("about:blank");
            binding.webView.stopLoading();
            binding.webView.setWebChromeClient(null);
            binding.webView.setWebViewClient(null);
            binding.webView.destroy();
        }
    }
}
