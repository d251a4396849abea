/*
 * Shows a two-column grid of material items that are fetched page by page, with pull-to-refresh
 * and load-more handled by a SmartRefreshLayout. initData reads type, mid, title and head settings
 * from the launching Intent, and initView depends on them for the header. initAdapter depends on
 * the emptyView and recyclerView that initView sets up, then requests the first page. The page
 * counter is shared by several paths: onRefresh resets it to 1, onLoadMore raises it, and
 * dataCallback replaces the list on page 1 and appends to it otherwise. Tapping an item's child
 * view opens TKDetailActivity with that item's id.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.json.util.JsonUtil;
import valvozo.sdk.HeadConfig;
import app.valvozo.adapter.MaterialAdapter;
import app.valvozo.api.GoodsApi;
import app.valvozo.callback.ListResultCallback;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKMaterialBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * 物料集合
 */
public class TKMaterialActivity extends TKBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Kept as is unless the Intent carries a "mid" extra; sent unchanged with every request.
     */
    private String mid = "3756";
    private String title = "";
    private int type;
    /**
     * page counts from 1. pageSize and initialPageSize are passed straight to
     * GoodsApi.requestMaterial.
     */
    private int page = 1, pageSize = 30, initialPageSize = 10;

    private View emptyView;
    private HeadConfig headInfo;
    private MaterialAdapter adapter;
    /**
     * Null until the first non-empty page arrives. After that, later pages are added to this same
     * list, and onItemChildClick reads from it.
     */
    private List<TKMaterialBean> materials;

    RelativeLayout headBg;
    ImageView backButton;
    TextView titleView;
    View headerHolder;
    FrameLayout moveTopButton;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Handles every request result. onSuccess sends empty results and parse errors to onFailure,
     * so failures are handled in a single place.
     */
    private ListResultCallback dataCallback = new ListResultCallback() {
        @Override
        public void onFailure(String code, Exception e) {
            Util.loge("material() onError: code=" + code + " e=" + (e == null ? null : e.getMessage()));
            try {
                // If items are already showing, any failure, including an empty later page, ends
                // paging with the no-more-data footer. With no items, load-more is switched off.
                if (materials != null && materials.size() > 0) {
                    if (refreshLayout != null) {
                        // The argument is a delay in milliseconds before the refresh indicator
                        // closes.
                        refreshLayout.finishRefresh(1500);
                        refreshLayout.finishLoadMore(1500);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    showStatus("", 0, 1);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(1500);
                        refreshLayout.finishLoadMore(1500);
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String json) {
            Util.loge("material() onSuccess:" + json);
            try {
                List<TKMaterialBean> list = JsonUtil.parseArray(json, TKMaterialBean.class);
                if (list != null && list.size() != 0) {
                    // A refresh discards earlier pages. For example, after pages 1 to 3 (up to 90
                    // items at pageSize 30), pulling to refresh sets page to 1 and the new result
                    // replaces the whole list.
                    if (page == 1) {
                        materials = list;
                        adapter.setNewData(materials);
                    } else {
                        // materials is set by this point, because load-more is enabled only below,
                        // after a successful page.
                        materials.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishRefresh(1500);
                        refreshLayout.finishLoadMore(1500);
                    }
                } else {
                    // A null or empty list is reported as failure code "-1" with no exception.
                    onFailure("-1", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure("-1", e);
            }
        }
    };

    /**
     * 加载物料数据
     */
    private void loadMaterials() {
        showLoading("", 1);
        // Requests go out only when type is 0. For any other type, no request is made and this
        // callback never runs.
        if (type == 0) {
            GoodsApi.requestMaterial(page, pageSize, initialPageSize, mid, dataCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_material;
    }

    @Override
    protected View getMoveTopView() {
        return moveTopButton;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        // materials is usually still null here. Rows appear once onSuccess calls setNewData.
        adapter = new MaterialAdapter(R.layout.tk_mate_item2, materials);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // The adapter's own load-more is off. Further pages come through onLoadMore, which raises
        // page before loading.
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        // emptyView comes from initView, so initView must run before this method.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The first page is requested only after the adapter exists, because onSuccess writes into
        // it.
        loadMaterials();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Each value is read only when its extra is present, so the field defaults remain
            // otherwise.
            if (intent.hasExtra("type")) {
                type = intent.getIntExtra("type", 0);
            }
            if (intent.hasExtra("mid")) {
                mid = intent.getStringExtra("mid");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("head")) {
                // headInfo stays null without this extra, and initView then keeps the colors from
                // the layout.
                headInfo = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
        Util.loge("MaterialActivity: type=" + type + " mid=" + mid + " title=" + title);
    }

    @Override
    protected void initView() {
        super.initView();
        headBg = findViewById(R.id.mat_head_bg);
        backButton = findViewById(R.id.mat_back);
        backButton.setOnClickListener(view -> finish());
        titleView = findViewById(R.id.mat_title);
        refreshLayout = findViewById(R.id.mat_smart_layout);
        recyclerView = findViewById(R.id.mat_recycler);
        moveTopButton = findViewById(R.id.mat_move_top);
        moveTopButton.setOnClickListener(view -> {
            recyclerView.scrollToPosition(0);
            recyclerView.smoothScrollToPosition(0);
            moveTopButton.setVisibility(View.GONE);
        });
        headerHolder = findViewById(R.id.mat_vholder);
        if (headInfo != null) {
            // A value of 0 means unset, so only non-zero colors are applied. The background color
            // value tints both the title text and the back icon.
            if (headInfo.getThemeColor() != 0) {
                headBg.setBackgroundColor(headInfo.getThemeColor());
            }
            if (headInfo.getBackgroundColor() != 0) {
                titleView.setTextColor(headInfo.getBackgroundColor());
                backButton.setColorFilter(headInfo.getBackgroundColor());
            }
        }
        fitStatusBar(backButton);
        // The holder spans the width with zero height.
        headerHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        titleView.setText(title);

        // Load-more stays off until the first successful page turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        emptyView = createEmptyView(refreshLayout);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addOnScrollListener(scrollListener);
        onViewsReady();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        showLoading("", 1);
        loadMaterials();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // page is raised before loading, so the request asks for the next page. For example, it
        // goes from 1 to 2.
        page = page + 1;
        loadMaterials();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into materials. A null entry opens nothing.
        TKMaterialBean bean = materials.get(position);
        if (bean != null) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", bean.getItem_id());
            startActivity(intent);
        }
    }
}
