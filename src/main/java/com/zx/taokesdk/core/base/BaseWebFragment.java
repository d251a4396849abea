/*
 * Base fragment that hosts a WebView supplied by a subclass. onCreateView inflates the layout,
 * reads the status bar height and pads the root below it when the head config is enabled.
 * initWebSettings configures the view, strips its zoom controls, registers a JavaScript bridge
 * named "base" and then calls initView, so the subclass's WebView must already exist. The two
 * clients pass progress, page-finished and error events to overridable hooks. Title checks,
 * main-frame resource failures and 404/500 responses all report through onLoadError with a type
 * code.
 */
package com.zx.taokesdk.core.base;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.core.util.BaseJsUtil;
import com.zx.taokesdk.core.util.Util;

import java.lang.reflect.Field;

import valvozo.sdk.HeadConfig;
import valvozo.sdk.ValvozoSdk;

public abstract class BaseWebFragment extends RxFragment {

    public int statusBarHeight;
    /**
     * Null when the no-argument constructor is used. In that case adjustTopPadding adds no padding
     * and the JS bridge receives null.
     */
    public HeadConfig topBarConfig;
    protected View rootView;

    protected WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100.
            onProgress(newProgress); //进度变化回调
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //手动过滤错误页面标题
            checkErrorTitle(view, title);
        }

    };

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded(view, url); //自定义加载完毕
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            handleResourceError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            handleHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same WebView. Returning true tells WebView the app
            // handled it, so nothing is handed to another app.
            view.loadUrl(url);
            return true;
        }
    };

    public BaseWebFragment() {
    }

    protected void initWebSettings(boolean cacheEnable) {
        // getWebView is used at once and initView is called last, so this must run after the
        // subclass's WebView exists. Passing false for cacheEnable also turns off DOM storage and
        // the database.
        WebView webView = getWebView();
        removeZoomControls(webView);
        WebSettings webSettings = webView.getSettings();

        //缓存相关
        webSettings.setCacheMode(cacheEnable ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE); //是否使用缓存
        webSettings.setDomStorageEnabled(cacheEnable); //开启DOM-Storage
        webSettings.setDatabaseEnabled(cacheEnable); //开启数据库缓存(和Storage配套使用)
        webSettings.setDomStorageEnabled(cacheEnable);
        webSettings.setJavaScriptEnabled(true); //JS
        webSettings.setLoadsImagesAutomatically(true); //加载图片
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS开启新窗口
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕大小
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setTextZoom(100); //文字大小
        webSettings.setBuiltInZoomControls(true); //显示缩放按钮
        webSettings.setDefaultTextEncodingName("utf-8");
        // A marker is appended to the default user agent so pages can tell they run inside this
        // fragment.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";AndroidFragment");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources that strict mode
            // would block. The setter exists from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //去除滚动条/边际
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//不滚动到边际
        //js通信
        webView.addJavascriptInterface(new BaseJsUtil(getActivity(), topBarConfig), "base");
        initView();
    }

    protected abstract WebView getWebView();

    protected String getCachePath() {
        return getActivity().getExternalCacheDir().getAbsolutePath() + "web";
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 页面加载完毕
     */
    protected void onPageLoaded(WebView webView, String url) {

    }

    /**
     * 加载进度变化，0~100
     */
    protected void onProgress(int percent) {

    }

    /**
     * 加载出错,type=0标题错误，type=1onError,type=2资源错误，type=3HTTP错误
     */
    protected void onLoadError(int type) {

    }

    protected void initSize() {
        int screenWidth = ValvozoSdk.getScreenWidth();
        int screenHeight = ValvozoSdk.getScreenHeight();
        int iconSize = Util.getIconSize(getActivity());
        // Only statusBarHeight is kept, for adjustTopPadding.
        statusBarHeight = Util.getStatusBarHeight(getActivity());
    }

    /**
     * 调整顶部的padding,如果显示了状态栏的话 setTopPadding
     */
    protected void adjustTopPadding() {
        if (topBarConfig != null && topBarConfig.isEnabled()) {
            // Example: a 60 px status bar gives a 60 px top padding when the head config is
            // enabled.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            // Unlike the list base, this inflates a fresh layout on every onCreateView.
            rootView = inflater.inflate(getLayoutId(), container, false);
            initSize();
            adjustTopPadding(); //调整顶部的padding
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * webView加载的页面存在error标题的话，需要过滤
     */
    protected void checkErrorTitle(WebView view, String title) {
        try {
            if (!title.startsWith("http") && (title.contains("404") || title.contains("500")
                    || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")
                    || title.contains("net::ERR_INTERNET_DISCONNECTED"))) {
                onLoadError(0);
                Util.loge("网页错误:" + title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未传入顶部配置时使用默认配置
     */
    public BaseWebFragment(String target, HeadConfig barConfig) {
        if (barConfig == null) {
            // With no config passed in, a default HeadConfig is built from one red and two white
            // colours.
            topBarConfig = new HeadConfig(Color.RED, Color.WHITE, Color.WHITE);
        } else {
            topBarConfig = barConfig;
        }
    }

    /**
     * 强制隐藏缩放按钮
     */
    protected void removeZoomControls(View webView) {
        try {
            // Reads a private WebView field by reflection. If it is missing, the exception is
            // swallowed and nothing changes.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            ZoomControls zoomControls = (ZoomControls) zoomButtonsController.getZoomControls();
            zoomControls.removeAllViews();
            // The controller put into the field has zoom controls with no child views, so no zoom
            // buttons can appear.
            field.set(webView, zoomButtonsController);
        } catch (Exception e) {
        }
    }

    protected void handleResourceError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            // Below API 23 every call reports type 1 without reading request or error. From API 23
            // only main-frame failures report type 2, and sub-resource failures are just logged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                onLoadError(1);
                Util.loge("网页错误:onRecError");
            } else {
                if (request.isForMainFrame()) {
                    onLoadError(2);
                }
                Util.loge("网页错误:" + error.getErrorCode() + "," + error.getDescription().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only a main-frame 404 or 500 reports type 3. Other codes such as 403, and
                // sub-resource failures, are only logged.
                if (request.isForMainFrame() && (404 == errorResponse.getStatusCode() || 500 == errorResponse.getStatusCode())) {
                    onLoadError(3);
                }
                Util.loge("网页错误:code=" + errorResponse.getStatusCode() + "," + errorResponse.getResponseHeaders());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
