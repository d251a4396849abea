/*
 * Full-screen page for a fixed ad activity address. onCreate binds and hides the toolbar, finds
 * the title and WebView by id, then calls setupWebView. That method applies the settings, starts
 * loading, and installs a client that keeps http and https links inside the WebView and hands
 * other schemes to the system. Back presses step through page history before leaving, and
 * onDestroy wipes all cookies and the WebView cache.
 */
package com.calvemex.weathers.ad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.by.zhangying.adhelper.util.Tool;

import butterknife.BindView;
import butterknife.ButterKnife;

import zsyk.con.R;

public class TuiaActivity extends AppCompatActivity implements View.OnClickListener {
    WebView webView;
    TextView titleView;
    /**
     * Only the toolbar goes through ButterKnife; the other views are looked up by hand in
     * onCreate.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    private String title;

    private void setupWebView() {
        WebSettings mWebSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the installed package is
            // debuggable.
            WebView.setWebContentsDebuggingEnabled(Tool.isApkDebugable(this, getPackageName()));
        }
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);

        // NARROW_COLUMNS is set later in this method, and that later call is the one that takes
        // effect.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);//设置可以访问文件
        mWebSettings.setBuiltInZoomControls(true);//设置支持缩放

        mWebSettings.setSupportZoom(true);//多点触摸
        mWebSettings.setLoadWithOverviewMode(true);//是否使用概览模式加载页面

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The default zoom follows screen density: high and extra-high use FAR, low uses CLOSE,
        // and medium or any other density uses MEDIUM. TV density keeps the WebView default.
        int densityDpi = dm.densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setAllowFileAccess(true);//设置可以访问文件
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);

        // The page starts loading here, before the client below is attached.
        webView.loadUrl("https://engine.raisinsta.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    String scheme = Uri.parse(url).getScheme();
                    if (scheme.contains("http")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return false;
                }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        ImageView backIv = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        // The WebView must be assigned before setupWebView, which dereferences it immediately.
        webView = findViewById(R.id.webView);
        // Only the layout's own title bar stays visible.
        toolBar.setVisibility(View.GONE);
        titleView.setText(title);
        setupWebView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // CookieManager is shared by the whole app, so every cookie is removed, not just this
        // site's. The sync call flushes the removal on older platforms.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detaches the clients and disables scripts before dropping the reference, so callbacks
        // stop reaching this finishing activity.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page first; only when there is no history does the activity
        // handle it and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
