/*
 * Fragment base that inflates the subclass layout and measures the status bar and icon sizes, then
 * hands over to initViews and setupViews.
 */
package com.zx.taokesdk.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.core.util.Util;

/**
 * Base of the shop's plain fragments: inflates the layout, reads the sizes, then runs initViews
 * and setupViews in that order.
 */
public abstract class BaseFragment extends RxFragment {

    protected View rootView;
    public int statusBarHeight;
    public int barHeight;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 浮动按钮，由子类提供
     */
    protected View getFloatView() {
        // Null by default, meaning there is no floating button.
        return null;
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; the container only
        // supplies the layout params.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Both sizes are read before the hooks run, so initViews and setupViews can use them.
        statusBarHeight = Util.getStatusBarHeight(getContext());
        barHeight = Util.getIconSize(getContext());
        initViews();
        setupViews();
        return rootView;
    }
}
