/*
 * Shows a single web page inside a pull-to-refresh container. The URL given to the constructor is
 * kept locally. It is loaded once the views are bound during top-padding adjustment. Pulling down
 * reloads it. The refresh indicator is closed either by full page progress or after a fixed delay,
 * and pageLoaded decides whether progress may still close it.
 */
package app.home.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import valvozo.sdk.HeadConfig;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.core.base.BaseWebFragment;

public class H5Fragment extends BaseWebFragment implements OnRefreshListener {

  WebView webView;
  SmartRefreshLayout refreshLayout;

  /**
   * Reset to false on each pull so the next full progress report can close the indicator once
   * more.
   */
  private boolean pageLoaded = false;
  private String url;

  public H5Fragment() {}

  private String getUrl() {
    return url;
  }

  @Override protected void initView() {

  }

  @Override protected void adjustTopPadding() {
    super.adjustTopPadding();
    webView = rootView.findViewById(R.id.tk_h5_web_view);
    refreshLayout = rootView.findViewById(R.id.tk_h5_smart_refresh);
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setEnableRefresh(true);

    initWebSettings(true);

    webView.requestFocus();
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(webViewClient);
    webView.loadUrl(getUrl());
  }

  @Override public void onRefresh(@NonNull RefreshLayout layout) {
    if (webView != null) {
      pageLoaded = false;
      // Reloads only while the view still shows the starting URL; after navigating elsewhere the
      // pull just closes the indicator.
      if (TextUtils.equals(webView.getUrl(), getUrl())) {
        webView.reload();
      }
    }
    if (refreshLayout != null) {
      // Closes the indicator after 2000 ms even if the page never reports full progress.
      refreshLayout.finishRefresh(2000);
    }
  }

  public H5Fragment(String url, HeadConfig headConfig) {
    super(url, headConfig);
    this.url = url;
  }

  @Override protected int getLayoutId() {
    return R.layout.tk_fragment_h5;
  }

  @Override protected WebView getWebView() {
    return webView;
  }

  // Ends the refresh once, when the page reports full progress
  @Override protected void onProgress(int newProgress) {
    if (!pageLoaded && newProgress >= 100) {
      pageLoaded = true;
      if (refreshLayout != null) refreshLayout.finishRefresh();
    }
  }

  @Override protected void initSize() {
    super.initSize();
  }
}
