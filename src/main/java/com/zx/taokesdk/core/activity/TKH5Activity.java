/*
 * Shows a web page in a WebView under a configurable title bar. initData takes the url, the title,
 * the full-screen flag and the head config from the launch intent. initViews applies these to the
 * header and loads the url. The overridden base hooks show load progress and, once the user has
 * moved away from the start url, copy the page title. Back moves through WebView history first and
 * otherwise finishes with a result built from the launching intent. Page JavaScript can call
 * activity.refresh() to reload the starting url.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import valvozo.sdk.HeadConfig;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.base.TKBaseH5Activity;
import com.zx.taokesdk.core.util.Util;

public class TKH5Activity extends TKBaseH5Activity {


    RelativeLayout headBg;
    LinearLayout titleLayout;
    View holderView;
    ImageView backButton;
    TextView titleView;
    WebView webView;
    ProgressBar progressBar;


    /**
     * Stays empty when the intent has no url extra, and that empty string is what initViews loads.
     */
    private String url = "";
    private String pageTitle = "";
    private boolean fullScreen = false;
    private String subtitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_h5;
    }

    @Override
    protected void initViews() {
        super.initViews();

        headBg = findViewById(R.id.tk_h5_head_bg);
        titleLayout = findViewById(R.id.tk_h5_title_layout);
        holderView = findViewById(R.id.tk_h5_holder_view);
        backButton = findViewById(R.id.tk_h5_back);
        backButton.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.tk_h5_title);
        webView = findViewById(R.id.tk_h5_webview);
        progressBar = findViewById(R.id.tk_h5_progress);


        // The holder takes the status bar height only when headConfig is present and enabled;
        // otherwise its height is 0.
        holderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , (headConfig != null && headConfig.isEnabled()) ? statusHeight : 0));

        // With barHeight 50, the margin is 6 and the icon is 35. The right margin is doubled to 12
        // to keep space before the title.
        int backIconMargin = barHeight / 8;
        int backIconSize = barHeight * 7 / 10;
        // config if headConfig not null.
        if (headConfig != null) {
            // bg color.
            if (headConfig.getThemeColor() != 0) {
                headBg.setBackgroundColor(headConfig.getThemeColor());
            }
            // icon & title text color.
            if (headConfig.getBackgroundColor() != 0) {
                backButton.setColorFilter(headConfig.getBackgroundColor());
                titleView.setTextColor(headConfig.getBackgroundColor());
            }
        }
        // updated computed icon margin.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(backIconSize, backIconSize);
        rlp.setMargins(backIconMargin, backIconMargin, backIconMargin * 2, backIconMargin);
        backButton.setLayoutParams(rlp);
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
        // Full screen hides the whole title row, including the back button, so only the system
        // back key leaves the page.
        if (fullScreen) {
            titleLayout.setVisibility(View.GONE);
        }
        initWebSettings(true);
        webView.requestFocus();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            }
            if (intent.hasExtra("title")) {
                // The title is passed through Util.subStringCN with a limit of 42 before initViews
                // shows it.
                pageTitle = Util.subStringCN(intent.getStringExtra("title"), 42);
            }
            if (intent.hasExtra("fullScreen")) {
                fullScreen = intent.getBooleanExtra("fullScreen", false);
            }
            if (intent.hasExtra("head")) {
                headConfig = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.loge("requestCode=" + requestCode + "/resultCode=" + resultCode);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and finishes only when there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithState(0);
        }
    }

    private void finishWithState(int state) {
        Intent intent = getIntent();
        // The default result code is used unless the intent sets for_result to true. In that case
        // the resultCode extra is used, which is -1 when that extra is missing.
        int resultCode = 0x01a8;
        if (intent != null) {
            // The state is written into the launching intent itself, and that intent is then
            // returned as the result data.
            intent.putExtra("state", state);
            if (intent.hasExtra("for_result")) {
                if (intent.getBooleanExtra("for_result", false)) {
                    resultCode = intent.getIntExtra("resultCode", -1);
                }
            }
        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    protected WebView getWebView() {
        return webView;
    }

    @Override
    protected void addJsBridge() {
        // The bridge is exposed to page JavaScript under the name activity.
        webView.addJavascriptInterface(new JsRefreshBridge(), "activity");
    }

    @Override
    protected void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);

        progressBar.setProgress(newProgress);
        // The bar hides only at exactly 100 and reappears for any lower value, for example when a
        // new page starts loading.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        String title = Util.subStringCN(view.getTitle(), 42);
        // The title changes only after the page's url stops containing the starting url. Two fixed
        // titles are skipped as well.
        if (!TextUtils.isEmpty(title) && !view.getUrl().contains(this.url)) {
            if (!title.equals("月经来了") && !title.toLowerCase().equals("meetyou")) {
                titleView.setText(title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class JsRefreshBridge {
        @JavascriptInterface
        public void refresh() {
            // WebView calls JavascriptInterface methods on a background thread, so the reload of
            // the starting url is posted to the UI thread.
            if (webView != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(url);
                    }
                });
            }
        }
    }

}
