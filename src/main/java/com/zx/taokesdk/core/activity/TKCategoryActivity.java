/*
 * Shows a two-column grid of goods for one category or keyword, fetched page by page through
 * GoodsApi.fetchGoods. initData reads the category id, keyword and optional head config from the
 * launch intent. initViews builds the header, the sort bar and the refresh layout, and initAdapter
 * binds the shared items list to the adapter and starts the first load. Pull-to-refresh and the
 * sort buttons reset pageNumber to 1 and clear items, while load-more increments it. loadData's
 * callback replaces items on page 1 and appends to it otherwise. Tapping a card opens
 * TKDetailActivity with that item's ids.
 */
package com.zx.taokesdk.core.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.json.util.JsonUtil;
import valvozo.sdk.HeadConfig;

import app.valvozo.adapter.ValvozoItemAdapter;
import app.valvozo.api.GoodsApi;
import app.valvozo.callback.ListResultCallback;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.BeanUtil;

import java.util.ArrayList;
import java.util.List;

public class TKCategoryActivity extends TKBaseActivity implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnTouchListener {

    // sort icons: default, ascending, descending.
    private final static int[] SORT_ICONS = {R.drawable.tk_ic_sort_none, R.drawable.tk_ic_sort_aesc, R.drawable.tk_ic_sort_desc};

    RelativeLayout headBg;
    ImageView backButton;
    TextView titleView;
    View holderView;
    RadioGroup sortGroup;
    RadioButton comprehensiveSortButton;
    RadioButton saleSortButton;
    RadioButton priceSortButton;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FrameLayout moveTopView;

    private View emptyView;
    private ValvozoItemAdapter adapter;
    // for data
    private String keyword, categoryId;
    /**
     * Set only in onTouch: 0 for the comprehensive button, 4 for sales, and 1 or 2 for price
     * ascending or descending. Every loadData call sends it to GoodsApi.fetchGoods.
     */
    private int sortType = 0;  // 排序类型:0综合排序...
    /**
     * pageNumber starts at 1, and loadData uses it to decide between replacing and appending.
     * pageSize stays at 20 on every request.
     */
    private int pageNumber = 1, pageSize = 20;
    /**
     * The adapter holds this list. A successful first page swaps in a new list and hands that list
     * to the adapter again, so the two stay the same object.
     */
    private List<TKValvozoBean> items = new ArrayList<>();
    // for UI config.
    private HeadConfig headInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_category;
    }

    @Override
    protected void initViews() {
        super.initViews();

        headBg = findViewById(R.id.act_cate_head_bg);
        backButton = findViewById(R.id.act_cate_back);
        backButton.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.act_cate_title);
        holderView = findViewById(R.id.act_cate_holder_view);
        sortGroup = findViewById(R.id.tk_type_sort_layout);
        comprehensiveSortButton = findViewById(R.id.tk_type_sort_tbrq);
        saleSortButton = findViewById(R.id.tk_type_sort_tbsale);
        priceSortButton = findViewById(R.id.tk_type_sort_tbprice);
        refreshLayout = findViewById(R.id.cate_smart);
        recyclerView = findViewById(R.id.cate_recycler);
        moveTopView = findViewById(R.id.cate_move_top);
        moveTopView.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));

        // The holder takes the status bar height only when the head config is present and enabled.
        // A null headInfo, which happens if initData has not filled it yet, gives a height of 0.
        holderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                , (headInfo != null && headInfo.isEnabled()) ? statusBarHeight : 0));

        // With titleBarHeight 48, the margin is 48/8 = 6 and the icon size is 48*3/5 = 28 after
        // integer division.
        int backIconMargin = titleBarHeight / 8;
        int backIconSize = titleBarHeight * 3 / 5;
        // config if headInfo not null.
        if (headInfo != null) {
            // bg color.
            if (headInfo.getThemeColor() != 0) {
                headBg.setBackgroundColor(headInfo.getThemeColor());
            }
            // icon & title text color.
            if (headInfo.getBackgroundColor() != 0) {
                backButton.setColorFilter(headInfo.getBackgroundColor());
                titleView.setTextColor(headInfo.getBackgroundColor());
            }
        }
        // updated computed icon margin.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(backIconSize, backIconSize);
        rlp.setMargins(backIconMargin, backIconMargin, 0, backIconMargin);
        backButton.setLayoutParams(rlp);
        // updated page title.
        titleView.setText(keyword);
        // updated sort layout.
        sortGroup.setLayoutParams(new RadioGroup.LayoutParams(screenWidth, titleBarHeight));
        comprehensiveSortButton.setText("综合");
        comprehensiveSortButton.setOnTouchListener(this);
        saleSortButton.setText("销量");
        saleSortButton.setOnTouchListener(this);
        priceSortButton.setText("价格");
        priceSortButton.setOnTouchListener(this);
        // The tag stores the price sort state: 0 for none, 1 for ascending, 2 for descending.
        // onTouch casts it to int, so it must be set here before the first tap.
        priceSortButton.setTag(0);
        applySortIcon(priceSortButton, 0);

        // Load-more stays off until the first successful page turns it on in loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // create empty view.
        emptyView = createEmptyView(refreshLayout);
        // RecyclerView configs.
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        // settings.
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setHorizontalFadingEdgeEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(scrollListener);
        onViewsReady();
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("cid");
            keyword = getIntent().getStringExtra("keyword");
            if (getIntent().hasExtra("head")) {
                headInfo = (HeadConfig) getIntent().getSerializableExtra("head");
            }
        }
    }

    @Override
    protected View getListContainer() {
        return moveTopView;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

        // Uses the recyclerView and emptyView set up in initViews, so initViews must run before
        // this method.
        adapter = new ValvozoItemAdapter(R.layout.tk_type_list_item, items);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        // bind to recyclerview.
        recyclerView.setAdapter(adapter);
        // for data
        loadData();
    }

    // load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Because pageNumber is now above 1, loadData appends the results instead of replacing
        // them.
        pageNumber++;
        loadData();
    }

    // reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Clears the list and its view first, so a slow reply for the old page is not mixed with
        // the new page 1.
        resetStatusView();
        items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        // Undoes the no-more-data flag that onFailure sets, so load-more works again after the
        // refresh.
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (items != null) {
            // The position indexes items directly, which works because items and the adapter's
            // data are the same list.
            TKValvozoBean itemBean = items.get(position);
            if (itemBean != null) {
                // for launch detail page.
                Intent intent = new Intent(this, TKDetailActivity.class);
                intent.putExtra("sid", itemBean.getGoods_id());
                intent.putExtra("fcode", itemBean.getFcode());
                intent.putExtra("shop_type", itemBean.getShop_type());
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch to the RadioButton itself. UP resets paging, empties
        // the list, picks the sort and reloads, so every tap starts again from page 1.
        switch (motionEvent.getAction()) {
            //手指离开屏幕事件
            case MotionEvent.ACTION_UP:
                // reset page index.
                pageNumber = 1;
                // The list is emptied before the new sort is applied, so the reload below fills it
                // as page 1.
                if (items != null) items.clear();
                adapter.notifyDataSetChanged();
                //根据点击事件触发选择改变
                sortGroup.check(view.getId());
                //根据id判断:选择的什么
                int id = sortGroup.getCheckedRadioButtonId();
                // Price taps cycle 0→1, 1→2, 2→1. The first tap sorts ascending, and later taps
                // alternate between descending and ascending; they never go back to none.
                if (id == R.id.tk_type_sort_tbprice) {
                    // 判断之前的排序条件(0:默认,1:升序,2:降序)
                    int tag = (int) priceSortButton.getTag();
                    if (tag == 0) {
                        //如果是价格选项,则第一次:设置升序
                        sortType = 1;
                        priceSortButton.setTag(1);
                        //更换图标
                        applySortIcon(priceSortButton, 1);
                    } else if (tag == 1) {
                        //如果是价格选项,则第二次:设置降序
                        sortType = 2;
                        //更换图标
                        priceSortButton.setTag(2);
                        applySortIcon(priceSortButton, 2);
                    } else if (tag == 2) {
                        //如果是价格选项,则第三次:设置升序
                        sortType = 1;
                        priceSortButton.setTag(1);
                        //更换图标
                        applySortIcon(priceSortButton, 1);
                    }
                } else {
                    //根据选择的id,赋值
                    if (id == R.id.tk_type_sort_tbrq) {
                        // Choosing comprehensive or sales resets the price tag and icon to 0, so
                        // the next price tap starts again at ascending.
                        sortType = 0;
                    } else if (id == R.id.tk_type_sort_tbsale) {
                        sortType = 4;
                    }
                    //设置tag:0 价格图标进入,还原到默认显示
                    priceSortButton.setTag(0);
                    //更换图标
                    applySortIcon(priceSortButton, 0);
                }
                // for data, update ui.
                loadData();
                break;
        }
        // Only ACTION_UP is handled; every other action just falls through to this return.
        return false;
    }

    private void loadData() {
        GoodsApi.fetchGoods(pageNumber, pageSize, keyword, categoryId, sortType, new ListResultCallback() {
            @Override
            public void onSuccess(String results) {
                // The raw result is parsed into TKHdkGoodsItem objects and then converted to
                // TKValvozoBean for the adapter.
                List<TKValvozoBean> list = BeanUtil.hdkGoodsItems2ValvoZoBeans(JsonUtil.parseList(results, TKHdkGoodsItem.class));
                // An empty page is handled as a failure. After earlier pages have loaded, that
                // only ends load-more with no more data. On an empty first page it also shows the
                // status view.
                if (list == null || list.size() == 0) {
                    onFailure("-1", null);
                    return;
                }
                if (list == null || list.size() <= 0) return;
                // The first page replaces the list reference and hands it to setNewData. Later
                // pages are added to that same list.
                if (pageNumber == 1) {
                    items = list;
                    adapter.setNewData(items);
                } else {
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                if (refreshLayout != null) {
                    // This turns on load-more for the first time after the first success. Refresh
                    // and load-more animations end after a 500 ms delay.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore(500);
                }
            }

            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                // The status view is shown only when nothing is listed yet, so a failed later page
                // leaves the loaded goods in place.
                if (items == null || items.size() <= 0) {
                    showStatusView("", 0, 1);
                }
                if (refreshLayout != null) {
                    // The arguments mean: 500 ms delay, success true, no more data true. This
                    // blocks further load-more until onRefresh clears the flag.
                    refreshLayout.finishLoadMore(500, true, true);
                }
            }
        });
    }

    private void applySortIcon(RadioButton radioButton, int index) {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set here.
        // With titleBarHeight 48 the icon is 12 by 12. The index must be 0 to 2.
        Drawable drawable = getResources().getDrawable(SORT_ICONS[index]);
        drawable.setBounds(0, 0, titleBarHeight / 4, titleBarHeight / 4);
        radioButton.setCompoundDrawablePadding(10);
        radioButton.setCompoundDrawables(null, null, drawable, null);
    }

}
