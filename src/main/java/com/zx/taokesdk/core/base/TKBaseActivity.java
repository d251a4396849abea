/*
 * Activity base for list screens. onCreate fills the size fields and then runs the init hooks. The
 * shared scrollListener adds up vertical scroll in scrollOffset and shows or hides the move-top
 * view when scrolling settles; onScrolledToTop and onViewsReady hide it again. The status view
 * works only after createEmptyView has inflated it. The many show and set helpers all forward to
 * showLoadingState or showEmptyState, which do nothing before that.
 */
package com.zx.taokesdk.core.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.util.Util;

import valvozo.sdk.ValvozoSdk;

/**
 * Base of the shop screens: sets the layout, computes the sizes, then runs initData, initView,
 * initViews and initAdapter in that order. Offers the "move to top" handling and the status
 * (loading / empty) view shown inside the lists.
 */
public abstract class TKBaseActivity extends AppCompatActivity {

    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int titleBarHeight;
    /**
     * Icon size from Util; unitSize and titleBarHeight are copies of it.
     */
    public int baseSize;
    public int unitSize;
    public int bannerSize;

    /**
     * Running sum of vertical scroll since the last reset; only onScrolledToTop sets it back to 0.
     */
    private int scrollOffset;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private SpinKitView emptyLoading;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when the list scrolls down, so the sum grows the further the list
            // goes.
            scrollOffset = scrollOffset + dy;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // the move-top button shows once the list is two screens down
            View moveTop = moveTopView();
            if (moveTop != null) {
                // Example: with a screenHeight of 1920, the view stays hidden until scrollOffset
                // reaches 3840. The check runs only on scroll state changes, not on every scrolled
                // pixel.
                moveTop.setVisibility(scrollOffset < screenHeight * 2 ? View.GONE : View.VISIBLE);
            }
        }
    };

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the hooks so they can find its views.
        setContentView(getLayoutId());
        screenWidth = ValvozoSdk.getScreenWidth();
        screenHeight = ValvozoSdk.getScreenHeight();
        statusBarHeight = Util.getStatusBarHeight(this);
        baseSize = Util.getIconSize(this);
        unitSize = baseSize;
        titleBarHeight = baseSize;
        // The banner starts as a square the width of the screen.
        bannerSize = screenWidth;
        // Every size is set before the first hook, and the hooks always run in this order: data,
        // view, views, adapter.
        initData();
        initView();
        initViews();
        initAdapter();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initAdapter() {
    }

    /**
     * Called by the screens once their views are bound.
     */
    protected void onViewsReady() {
        View moveTop = moveTopView();
        if (moveTop != null) {
            moveTop.setVisibility(View.GONE);
        }
    }

    protected void initAdapterSize() {
        bannerSize = screenWidth;
    }

    protected View getMoveTopView() {
        return null;
    }

    protected View getListContainer() {
        return null;
    }

    protected View getTopView() {
        return null;
    }

    /**
     * Tries the move-top view first, then the list container, then the top view; if all are null,
     * the visibility changes are skipped.
     */
    private View moveTopView() {
        View view = getMoveTopView();
        if (view == null) {
            view = getListContainer();
        }
        return view != null ? view : getTopView();
    }

    protected void onScrolledToTop() {
        // Reset so that the next settled scroll counts from the top again.
        scrollOffset = 0;
        View moveTop = moveTopView();
        if (moveTop != null) {
            moveTop.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the view below the status bar when the window draws behind it.
     */
    protected void fitStatusBar(View view) {
        // Nothing changes unless the window has the translucent status flag and the view uses
        // margin params. The height is added to the current margin, so calling this twice for the
        // same view shifts it twice.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += statusBarHeight;
        }
    }

    protected <T extends View> T findView(View view, int resId) {
        return view.findViewById(resId);
    }

    protected View createEmptyView(ViewGroup parent) {
        // Inflated against parent but not attached; the caller places the returned view.
        // References to the inner views are kept for the state helpers.
        View emptyView = getLayoutInflater().inflate(R.layout.tk_recy_empty, parent, false);
        emptyLayout = findView(emptyView, R.id.tk_recy_empty_layout);
        emptyText = findView(emptyView, R.id.tk_recy_empty_text);
        emptyLoading = findView(emptyView, R.id.tk_recy_empty_spinkit);
        return emptyView;
    }

    protected void initStateLayout() {
        // Empty text with isMatch 0: the spinner shows, there is no message, and the layout stays
        // where it is.
        showLoadingState("", 0);
    }

    protected void showState(String msg, int isMatch) {
        showLoadingState(msg, isMatch);
    }

    protected void showLoading(String msg, int isMatch) {
        showLoadingState(msg, isMatch);
    }

    protected void setEmptyState(String msg, int isMatch) {
        showLoadingState(msg, isMatch);
    }

    protected void resetStatusView() {
        showLoadingState("", 0);
    }

    protected void showStateWithType(String msg, int type, int isMatch) {
        showEmptyState(msg, type, isMatch);
    }

    protected void showStatus(String msg, int type, int isMatch) {
        showEmptyState(msg, type, isMatch);
    }

    protected void showStatusView(String msg, int type, int isMatch) {
        showEmptyState(msg, type, isMatch);
    }

    protected void setEmptyState(String msg, int type, int isMatch) {
        showEmptyState(msg, type, isMatch);
    }

    /**
     * 加载中: spinner with the message, no picture.
     */
    private void showLoadingState(String msg, int isMatch) {
        // createEmptyView has not run yet, so there is no view to update.
        if (emptyText == null) {
            return;
        }
        centerIfMatch(isMatch);
        emptyText.setText(msg);
        // Removes any error picture and retry click left behind by an earlier empty state.
        emptyText.setCompoundDrawables(null, null, null, null);
        emptyText.setOnClickListener(null);
        if (emptyLoading != null) {
            emptyLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空布局，type=0暂无数据，其他为网络错误
     */
    private void showEmptyState(String msg, int type, int isMatch) {
        if (emptyText == null) {
            return;
        }
        centerIfMatch(isMatch);
        String showMsg = msg;
        if (TextUtils.isEmpty(msg)) {
            // Only a null or empty msg falls back to the default text; any other message is shown
            // as given.
            showMsg = type == 0 ? "暂无数据" : "网络出错了!";
        }
        emptyText.setText(showMsg);
        if (emptyLoading != null) {
            emptyLoading.setVisibility(View.GONE);
        }
        // Type 0 picks the data picture; any other value picks the network picture.
        Drawable drawable = getResources().getDrawable(type == 0 ? R.drawable.tk_ic_data_err : R.drawable.tk_ic_net_err);
        // setCompoundDrawables needs bounds already set on the drawable: a baseSize of 48 gives a
        // 72 px square.
        drawable.setBounds(0, 0, (int) (baseSize * 1.5), (int) (baseSize * 1.5));
        emptyText.setCompoundDrawables(null, drawable, null, null);
        emptyText.setCompoundDrawablePadding(20);
    }

    private void centerIfMatch(int isMatch) {
        // Only the value 1 centres the layout. The new RelativeLayout params replace the old ones,
        // which drops any margins they had.
        if (isMatch == 1 && emptyLayout != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            emptyLayout.setLayoutParams(layoutParams);
        }
    }
}
