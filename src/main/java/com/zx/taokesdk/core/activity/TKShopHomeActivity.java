/*
 * Hosts a HomeFragment in the tk_main_container view. initData reads an optional serializable
 * HeadConfig from the "headConfig" extra. initViews builds the fragment with the headConfig value
 * it holds at that point and adds it in a transaction that is committed and run at once.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.home.ui.HomeFragment;

import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.core.base.TKBaseActivity;

import valvozo.sdk.HeadConfig;

public class TKShopHomeActivity extends TKBaseActivity {

    private HomeFragment shopFragment;
    private HeadConfig headConfig;


    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_tk_shop_home;
    }

    @Override
    protected View getMoveTopView() {
        // No view is supplied for the move-to-top behaviour on this screen.
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        shopFragment = new HomeFragment(headConfig);
        addFragment(shopFragment);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null && getIntent().hasExtra("headConfig")) {
            headConfig = (HeadConfig) getIntent().getSerializableExtra("headConfig");
        }
    }

    // Fragment相关
    private void addFragment(RxFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is tagged with its class name, so it can later be looked up by that name.
        ft.add(R.id.tk_main_container, fragment, fragment.getClass().getName());
        ft.commit();
        // This runs the commit synchronously, so the fragment is attached before addFragment
        // returns.
        fragmentManager.executePendingTransactions();
    }
}
