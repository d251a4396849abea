/*
 * Shows a web page under a themed search bar inside a pull-to-refresh container, and tapping the
 * bar opens the search screen. Views are bound and the constructor's URL is loaded during
 * top-padding adjustment. The page-loaded flag lets full progress close the refresh indicator once
 * per pull.
 */
package app.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import valvozo.sdk.HeadConfig;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.BaseWebFragment;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;

public class SearchBarH5Fragment extends BaseWebFragment implements OnRefreshListener {


  WebView webView;
  SmartRefreshLayout refreshLayout;
  HomeSearchBarView searchBar;

  private boolean pageLoaded = false;
  private String url;

  public SearchBarH5Fragment() {}

  private String getUrl() {
    return url;
  }

  @Override protected void initView() {

  }

  @Override protected int getLayoutId() {
    return R.layout.tk_fragment_searchbar_h5;
  }

  @Override protected WebView getWebView() {
    return webView;
  }

  @Override protected void initSize() {
    super.initSize();
  }

  @Override protected void adjustTopPadding() {
    super.adjustTopPadding();

    searchBar = rootView.findViewById(R.id.tk_fg_sh_search_layout);
    webView = rootView.findViewById(R.id.tk_h5_web_view);
    refreshLayout = rootView.findViewById(R.id.tk_h5_smart_refresh);

    // Uses the header theme color when a config is set and its color is non-zero, else plain red.
    searchBar.setBackgroundColor(
        topBarConfig != null && topBarConfig.getThemeColor() != 0 ? topBarConfig.getThemeColor()
            : Color.RED);
    searchBar.setOnClickListener(view -> {
      getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
    });

    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setEnableRefresh(true);

    initWebSettings(true);

    webView.requestFocus();
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(webViewClient);
    // The clients are attached before loadUrl so they see the first load.
    webView.loadUrl(getUrl());
  }

  // Ends the refresh once, when the page reports full progress
  @Override protected void onProgress(int newProgress) {
    if (!pageLoaded && newProgress >= 100) {
      pageLoaded = true;
      if (refreshLayout != null) refreshLayout.finishRefresh();
    }
  }

  @Override public void onRefresh(@NonNull RefreshLayout layout) {
    if (webView != null) {
      // Cleared so the next full progress report closes the indicator again; finishRefresh(2000)
      // separately closes it after 2000 ms in any case.
      pageLoaded = false;
      // The reload happens only while the view still shows the starting URL.
      if (TextUtils.equals(webView.getUrl(), getUrl())) {
        webView.reload();
      }
    }
    if (refreshLayout != null) {
      refreshLayout.finishRefresh(2000);
    }
  }

  public SearchBarH5Fragment(String url, HeadConfig headConfig) {
    super(url, headConfig);
    // Kept locally as well as passed up; the no-argument constructor leaves it null.
    this.url = url;
  }
}
