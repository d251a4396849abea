/*
 * Activity base for a screen built around a WebView. onCreate fills the size fields and runs the
 * hooks. A subclass then calls initWebSettings, which configures the view from getWebView,
 * registers BaseJsUtil under the name base, and calls addJsBridge for more interfaces. The shared
 * clients pass progress and page-finished events to onProgressChanged and onPageLoaded, and keep
 * link navigation inside the same WebView.
 */
package com.zx.taokesdk.core.base;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zx.taokesdk.core.util.BaseJsUtil;
import com.zx.taokesdk.core.util.Util;

import valvozo.sdk.HeadConfig;

/**
 * Base of the web screen: the activity twin of BaseWebFragment. Sets the layout, reads the sizes,
 * then runs initData before initViews.
 */
public abstract class TKBaseH5Activity extends AppCompatActivity {

    /**
     * Handed to BaseJsUtil when initWebSettings runs, so it must be set before that call;
     * assigning a new object later does not reach the bridge.
     */
    protected HeadConfig headConfig;
    public int statusHeight;
    public int barHeight;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The qualified call reaches the activity hook, because the client has a method with
            // the same name.
            TKBaseH5Activity.this.onProgressChanged(newProgress);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView; returning true tells the WebView the load has
            // already been handled.
            view.loadUrl(url);
            return true;
        }
    };

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract WebView getWebView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        statusHeight = Util.getStatusBarHeight(this);
        barHeight = Util.getIconSize(this);
        initData();
        initViews();
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    /**
     * Page scripts' bridges, added by initWebSettings.
     */
    protected void addJsBridge() {
    }

    protected void onProgressChanged(int newProgress) {
    }

    protected void onPageLoaded(WebView view, String url) {
    }

    protected void initWebSettings(boolean cacheEnable) {
        WebView webView = getWebView();
        WebSettings webSettings = webView.getSettings();
        // One flag controls three settings: with cacheEnable false, pages skip the HTTP cache and
        // get neither DOM storage nor the database.
        webSettings.setCacheMode(cacheEnable ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(cacheEnable);
        webSettings.setDatabaseEnabled(cacheEnable);
        // JavaScript is always on, whatever the cache flag, since the JavaScript interfaces added
        // below need it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        // Fixed at 100 so page text ignores the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Registered before addJsBridge, so subclasses add their own interfaces next to it under
        // other names.
        webView.addJavascriptInterface(new BaseJsUtil(this, headConfig), "base");
        addJsBridge();
    }
}
