/*
 * Base for activities that inflates the layout a subclass names, binds ButterKnife views, then
 * runs the hooks in a fixed order: initData, initView, initListener, loadData. Subclasses
 * implement only getLayoutId and override the hooks they need. The binding is released in
 * onDestroy.
 */
package com.calvemex.weathers.ad.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity{

    protected abstract @LayoutRes int getLayoutId();

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are bound before any hook runs, so initView and later hooks can use annotated
        // fields.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initListener();
        loadData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate failed before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * Starts an activity of the given class with an explicit Intent and no extras.
     */
    protected void startActivity(Class<? extends AppCompatActivity> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }
}
