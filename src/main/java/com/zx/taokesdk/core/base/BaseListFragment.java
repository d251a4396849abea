/*
 * Base fragment for list screens. It waits to run a subclass's first data load until the fragment
 * is both visible to the user and its activity is created. It also keeps one inflated root view
 * and reuses it each time the view is recreated. A RecyclerView scroll listener adds up vertical
 * scroll distance and shows or hides a float view supplied by a subclass. createEmptyView must run
 * before showEmptyState, because showEmptyState does nothing while the empty-view widgets are
 * unset. Tapping the empty text calls back into onRetry with the error type.
 */
package com.zx.taokesdk.core.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.util.Util;

import valvozo.sdk.ValvozoSdk;

public abstract class BaseListFragment extends RxFragment {

    /**
     * Filled by initSizes on every onCreateView and zero before that, so the scroll threshold and
     * icon sizes only make sense once the view exists.
     */
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int iconSize;
    protected View rootView;
    /**
     * Set after loadData returns and never reset, so loadData runs at most once per fragment
     * instance.
     */
    private boolean isDataLoaded;//加载控制的flag
    private boolean isActivityCreated;//加载控制的flag
    private SpinKitView emptyLoading;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * Running total of dy from onScrolled and never reset here, so it keeps its value if the
     * list's contents are replaced.
     */
    private int scrollOffset;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling down and negative when scrolling up, so the sum is the
            // net distance since listening began.
            scrollOffset = scrollOffset + dy;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Checked only when the scroll state changes, not on every pixel. Example: with
            // screenHeight 2000 the threshold is 4000, so at offset 3999 the float view is hidden
            // and at 4000 it is shown.
            if (scrollOffset < screenHeight * 2) {
                //浮动按钮由子类重写提供
                if (getFloatView() != null) {
                    getFloatView().setVisibility(View.GONE);
                }
            } else {
                if (getFloatView() != null) {
                    getFloatView().setVisibility(View.VISIBLE);
                }
            }
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * onActivityCreate和用户隐藏的时机可能不固定
     */
    private void tryLoadData() {
        // onActivityCreated and setUserVisibleHint both call this because either may come last,
        // and all three conditions must hold. The flag is set only after loadData returns, so if
        // loadData throws, the next call tries again.
        try {
            //初始化
            if (getUserVisibleHint() && isActivityCreated && !isDataLoaded) {
                loadData();
                isDataLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浮动按钮，由子类提供
     */
    protected View getFloatView() {
        // Returning null makes the scroll listener and layoutFloatView do nothing.
        return null;
    }

    /**
     * 初始化控件
     */
    protected void setupViews() { }

    /**
     * 初始化监听
     */
    protected void setupListeners() { }

    /**
     * 配置数据
     */
    protected void setupData() { }

    /**
     * 加载数据，在用户显示隐藏切换的时候
     */
    @UiThread
    protected void loadData() { }

    /**
     * Runs on every onCreateView, including when rootView is reused.
     */
    protected void initSizes() {
        screenWidth = ValvozoSdk.getScreenWidth();
        screenHeight = ValvozoSdk.getScreenHeight();
        iconSize = Util.getIconSize(getContext());
        statusBarHeight = Util.getStatusBarHeight(getContext());
    }

    protected void layoutFloatView() {
        try {
            View floatView = getFloatView();
            // The float view is only sized when it is itself a FrameLayout. Example: iconSize 100
            // gives a 90 px square at the bottom right, with a 45 px right margin and a 90 px
            // bottom margin.
            if (floatView != null && floatView instanceof FrameLayout) {
                int floatSize = (int) (iconSize * 0.9);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(floatSize, floatSize);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                layoutParams.setMargins(0, 0, floatSize / 2, floatSize);
                floatView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //activity生命周期------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before tryLoadData so the load can start at once if the fragment is already visible.
        isActivityCreated = true;
        tryLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // rootView is kept across onCreateView calls, so the layout is inflated only once per
            // fragment instance.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
            initSizes();
            //从旧的父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if inflation threw.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before onActivityCreated, tryLoadData does nothing here and
        // onActivityCreated tries again later.
        tryLoadData();
    }

    protected <T extends View> T findView(View view, int resId) {
        // The generic return type lets callers assign the result without a cast. A wrong target
        // type fails with ClassCastException at the assignment.
        return view.findViewById(resId);
    }

    protected View createEmptyView(ViewGroup parent) {
        View emptyView = getLayoutInflater().inflate(R.layout.tk_recy_empty, parent, false);
        // Stored in fields so showEmptyState can update them later. Calling this again replaces
        // the fields, so only the newest empty view is updated.
        emptyLayout = findView(emptyView, R.id.tk_recy_empty_layout);
        emptyText = findView(emptyView, R.id.tk_recy_empty_text);
        emptyLoading = findView(emptyView, R.id.tk_recy_empty_spinkit);
        return emptyView;
    }

    /**
     * 显示空布局，type=0暂无数据，其他为网络错误
     *
     * @param isMatch 为1时空布局改为wrap并居中
     */
    public void showEmptyState(String msg, int type, int isMatch) {
        try {
            // Returns quietly until createEmptyView has run.
            if (emptyText == null) {
                return;
            }
            String showMsg = msg;
            if (TextUtils.isEmpty(msg)) {
                // Example: showEmptyState(null, 0, 0) shows "暂无数据" with the data icon, and
                // showEmptyState("", 2, 0) shows "网络出错了!" with the network icon.
                showMsg = type == 0 ? "暂无数据" : "网络出错了!";
            }
            if (isMatch == 1 && emptyLayout != null) {
                //修改尺寸layout
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                // These RelativeLayout params expect the layout's parent to be a RelativeLayout. A
                // later call with isMatch 0 does not restore the original size.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                emptyLayout.setLayoutParams(layoutParams);
            }
            emptyText.setText(showMsg);
            if (emptyLoading != null) {
                // The spinner is hidden because the message takes its place.
                emptyLoading.setVisibility(View.GONE);
            }
            //配置图片
            Drawable drawable;
            if (type == 0) {
                drawable = getResources().getDrawable(R.drawable.tk_ic_data_err);
                // setCompoundDrawables draws using the drawable's bounds, so they must be set
                // here. Example: iconSize 100 gives a 150 px data icon, while the network icon
                // below is 220 px.
                drawable.setBounds(0, 0, (int) (iconSize * 1.5), (int) (iconSize * 1.5));
            } else {
                drawable = getResources().getDrawable(R.drawable.tk_ic_net_err);
                drawable.setBounds(0, 0, (int) (iconSize * 2.2), (int) (iconSize * 2.2));
            }
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setCompoundDrawablePadding(20);
            //监听
            emptyText.setOnClickListener((view) -> onRetry(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击空布局时回调，由子类实现
     */
    protected void onRetry(int type) {
    }

}
