/*
 * Shows a category's goods as a two-column grid under a collapsible four-column grid of
 * subcategories and a row of sort buttons, stacked as three rows inside one outer
 * ParentRecyclerView. loadData runs setupListeners, setupData and setupViews in that order. The
 * first reads the category from the arguments, the second builds the three rows and their
 * adapters, and the third wraps them in a group adapter and fills the subcategories, which fires
 * the first request. Subcategory taps, sort taps and load-more each change keyword, sortType or
 * pageIndex and call tryLoadData. GoodsRequestCallback then writes the results back into goodsList
 * and these shared fields.
 */
package app.home.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.valvozo.adapter.SubCategoryAdapter;
import app.valvozo.adapter.ValvozoItemAdapter;
import app.valvozo.api.GoodsApi;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.taokesdk.core.activity.TKDetailActivity;
import com.zx.taokesdk.core.base.BaseListFragment;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.bean.TkSubCatBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.ScreenUtil;
import com.zx.taokesdk.core.util.StatisCode;
import com.zx.taokesdk.core.util.widget.group.GroupAdapter;
import com.zx.taokesdk.core.util.widget.magic.AdsorbentListener;
import com.zx.taokesdk.core.util.widget.magic.BaseRecyclerAdapter;
import com.zx.taokesdk.core.util.widget.magic.ChildRecyclerView;
import com.zx.taokesdk.core.util.widget.magic.ParentRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘客普通分类查询页面
 */
public class CategoryFragment extends BaseListFragment
    implements OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener, View.OnClickListener {

  /**
   * Indexed by the price button's tag, which is 0, 1 or 2; updateSortIcon throws for any other
   * index.
   */
  private static final int[] SORT_ICONS = {R.drawable.tk_ic_sort_none, R.drawable.tk_ic_sort_aesc, R.drawable.tk_ic_sort_desc};
  // 折叠状态下显示的二级分类数量
  private static final int SHOW_SUBS = 7;
  ParentRecyclerView parentRecycler;
  private  ChildRecyclerView goodsRecycler;

  private  View contentView;
  private  View subCategoryView;
  private  View emptyView;

  private RadioGroup sortGroup;
  private RecyclerView subCategoryRecycler;

  FrameLayout moveTopButton;
  /**
   * Rows of the outer list in order: the subcategory grid at 0, the sticky sort bar holder at 1
   * and the goods content at 2. getPinViewIndex relies on the holder being at 1.
   */
  private List<View> pageViews;

  private RelativeLayout stickyLayout;

  /**
   * Set from iconSize in setupListeners. It is the height of both the holder and the sort group,
   * and it feeds the content height in setupData.
   */
  private int stickyHeight;
  /**
   * One eighth of iconSize. It is used as the holder's top margin and added back into the content
   * height.
   */
  private int pinOffset;
  private RadioButton sortComprehensiveButton;
  private RadioButton sortSalesButton;
  private RadioButton sortPriceButton;
  SubCategoryAdapter subCategoryAdapter;
  ValvozoItemAdapter goodsAdapter;
  SmartRefreshLayout refreshLayout;

  TkCatBean category;
  /**
   * 1-based page number. Every reset, from a sort tap or a new subcategory, puts it back to 1, and
   * onLoadMore raises it by one.
   */
  int pageIndex = 1;
  private int pageSize = 20;
  /**
   * Sent with each request: 0 for the comprehensive button, 4 for sales, and 1 or 2 for the price
   * button, following its tag cycle.
   */
  private int sortType = 0;
  /**
   * Empty until a subcategory is tapped or requestGoods fills it with the category name;
   * GoodsRequestCallback also rewrites it.
   */
  String keyword = "";
  /**
   * Holds the full subcategory list, while subshows holds the slice the grid shows. Both hold the
   * same bean objects, so a selected flag set through one is seen through the other.
   */
  private List<TkSubCatBean> subcategories = new ArrayList<>();
  List<TkSubCatBean> subshows = new ArrayList<>();
  /**
   * The callback replaces this list on page 1 and passes the new object to the adapter with
   * setNewData, so the field and the adapter's data stay the same list.
   */
  List<TKValvozoBean> goodsList = new ArrayList<>();

  private String statisticCode = StatisCode.getMid(0) + "002";
  /**
   * Tells the outer recycler what to pin: the sort group, from the holder at row 1, at full screen
   * width. Its height is stickyHeight minus half of pinOffset, so iconSize 160 gives a pinOffset
   * of 20 and a pin height of 150.
   */
  private AdsorbentListener stickyListener = new AdsorbentListener() {

    @Override public int getPinHeight() {
      return stickyHeight - pinOffset / 2;
    }

    @Override public ViewGroup getPinParent() {
      return stickyLayout;
    }

    @Override public View getPinView() {
      return sortGroup;
    }

    @Override public int getPinWidth() {
      return screenWidth;
    }

    @Override public int getPinViewIndex() {
      return 1;
    }
  };

  /**
   * Stores the page position and the serialized category as arguments; setupListeners reads the
   * category back from them.
   */
  public static CategoryFragment newInstance(int page, TkCatBean catBean) {
    CategoryFragment fragment = new CategoryFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", page);
    bundle.putSerializable("bean", catBean);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.tk_fg_tk_type;
  }

  /**
   * Must run before setupData, which adds to pageViews and sizes views with stickyHeight and
   * pinOffset.
   */
  @Override protected void setupListeners() {
    super.setupListeners();

    pageViews = new ArrayList<>();
    // 控制置顶的距离
    pinOffset = this.iconSize / 8;
    stickyHeight = this.iconSize;

    if (getArguments() != null) {
      Bundle bundle = getArguments();
      if (bundle.containsKey("position")) {
        bundle.getInt("position", 0);
      }

      if (bundle.containsKey("bean")) {
        this.category = (TkCatBean) bundle.getSerializable("bean");
      }
    }
  }

  @Override protected void setupData() {
    super.setupData();

    this.parentRecycler = rootView.findViewById(R.id.tk_type_recycler);
    this.moveTopButton = rootView.findViewById(R.id.tk_type_movetop);
    moveTopButton.setOnClickListener(this);

    // Inflated without a parent, so its layout params are set by hand below. The order of the adds
    // fixes the row order in the outer list.
    subCategoryView = getLayoutInflater().inflate(R.layout.tk_type_sub, null);
    pageViews.add(subCategoryView);

    stickyLayout = new RelativeLayout(getContext());
    pageViews.add(stickyLayout);

    contentView = getLayoutInflater().inflate(R.layout.tk_type_content, null);
    pageViews.add(contentView);

    subCategoryView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    subCategoryRecycler = findView(subCategoryView, R.id.tk_type_subcat_recycler);
    subCategoryRecycler.setTag(0);//当前层级
    subCategoryRecycler.setHasFixedSize(true);
    subCategoryRecycler.setNestedScrollingEnabled(false);
    subCategoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    // The adapter is given the subshows list itself, so the in-place clears and adds in the click
    // listener show up after notifyDataSetChanged.
    subCategoryAdapter = new SubCategoryAdapter(R.layout.tk_type_sub_item, subshows);
    subCategoryAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    subCategoryAdapter.isFirstOnly(true);
    subCategoryAdapter.setOnItemChildClickListener(subCategoryClickListener);
    subCategoryAdapter.setEnableLoadMore(false);
    subCategoryAdapter.setHeaderAndEmpty(false);
    subCategoryRecycler.setAdapter(subCategoryAdapter);

    // The holder is stickyHeight tall with a top margin of pinOffset, and bottom gravity keeps its
    // content on its bottom edge.
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.stickyHeight);
    params.setMargins(0, pinOffset, 0, 0);
    stickyLayout.setLayoutParams(params);
    stickyLayout.setGravity(Gravity.BOTTOM);
    stickyLayout.setBackgroundColor(getResources().getColor(R.color.tk_bgcolor));

    sortGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.tk_type_sort, null);
    sortGroup.setLayoutParams(new RadioGroup.LayoutParams(screenWidth, stickyHeight));

    sortComprehensiveButton = findView(sortGroup, R.id.tk_type_sort_tbrq);
    sortComprehensiveButton.setText("综合");
    sortComprehensiveButton.setOnTouchListener(this);

    sortSalesButton = findView(sortGroup, R.id.tk_type_sort_tbsale);
    sortSalesButton.setText("销量");
    sortSalesButton.setOnTouchListener(this);

    sortPriceButton = findView(sortGroup, R.id.tk_type_sort_tbprice);
    sortPriceButton.setText("价格");
    sortPriceButton.setOnTouchListener(this);
    // The price button's tag drives its three-state cycle in onTouch. It starts at 0 with the
    // neutral icon.
    sortPriceButton.setTag(0);
    updateSortIcon(sortPriceButton, 0);

    // The content height leaves room for the status bar (four of its heights on a notched screen,
    // five otherwise), the sort bar and one icon height, plus pinOffset. With a 2000 screen, a 50
    // status bar and iconSize 160, this is 2000 − 200 − 160 − 160 + 20 = 1500 on a notched screen
    // and 1450 without a notch.
    int contentHeight;
    if (ScreenUtil.hasNotchScreen(getActivity())) {
      contentHeight = (int) (this.screenHeight - statusBarHeight * 4.0 - stickyHeight - iconSize + pinOffset);
    } else {
      contentHeight = (int) (this.screenHeight - statusBarHeight * 5.0 - stickyHeight - iconSize + pinOffset);
    }

    contentView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, contentHeight));
    refreshLayout = findView(contentView, R.id.tk_type_smart_recycler);
    layoutFloatView();

    this.emptyView = createEmptyView(refreshLayout);

    goodsRecycler = findView(contentView, R.id.tk_type_child_recycler);
    goodsRecycler.setHasFixedSize(true);
    goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    goodsRecycler.setNestedScrollingEnabled(false);
    goodsRecycler.setFadingEdgeLength(0);
    goodsRecycler.setHorizontalFadingEdgeEnabled(false);
    goodsRecycler.setHorizontalScrollBarEnabled(false);
    goodsRecycler.setVerticalFadingEdgeEnabled(false);
    goodsRecycler.setVerticalScrollBarEnabled(false);
    goodsRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    goodsAdapter = new ValvozoItemAdapter(R.layout.tk_type_list_item, goodsList);
    goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    goodsAdapter.isFirstOnly(true);
    goodsAdapter.setHeaderAndEmpty(true);
    goodsAdapter.setEmptyView(emptyView);
    goodsAdapter.setOnItemChildClickListener(this);

    goodsRecycler.setAdapter(goodsAdapter);
    goodsRecycler.addOnScrollListener(this.scrollListener);

    refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
    refreshLayout.setOnLoadMoreListener(this);
  }

  /**
   * Must run after setupData, because the group adapter takes pageViews, which by then holds all
   * three rows.
   */
  @Override protected void setupViews() {
    super.setupViews();

    GroupAdapter groupAdapter = new BaseRecyclerAdapter(pageViews);
    groupAdapter.initGroup(10);

    parentRecycler.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setAutoMeasureEnabled(true);
    parentRecycler.setLayoutManager(layoutManager);
    parentRecycler.setFadingEdgeLength(0);
    parentRecycler.setHorizontalFadingEdgeEnabled(false);
    parentRecycler.setHorizontalScrollBarEnabled(false);
    parentRecycler.setVerticalFadingEdgeEnabled(false);
    parentRecycler.setVerticalScrollBarEnabled(false);
    parentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    parentRecycler.setAdapter(groupAdapter);
    parentRecycler.setEnableConflict(true);
    parentRecycler.setEnableParentChain(false);
    parentRecycler.setEnableChildChain(false);
    parentRecycler.addOnScrollListener(stickyListener);

    // Fills the grid and issues the first request, so it comes last, once every view and adapter
    // exists.
    setupSubCategories();
  }

  @Override protected View getFloatView() {
    return moveTopButton;
  }

  /**
   * Shows the first SHOW_SUBS subcategories, plus an expand toggle when there are more. For
   * example, 10 subcategories give 7 items and the toggle at index 7, while 5 give just those 5.
   * It returns without making any request when the category or its list is missing or empty.
   */
  private void setupSubCategories() {
    if (this.category == null) return;
    if (this.category.getSubcategories() == null) return;
    List<TkSubCatBean> subs = this.category.getSubcategories();
    if (subs.size() <= 0) return;

    subcategories = subs;
    this.subshows.clear();
    for (int i = 0; i < SHOW_SUBS && i < subcategories.size(); i++) {
      subshows.add(i, subcategories.get(i));
    }

    if(subcategories.size() > SHOW_SUBS){
      subshows.add(SHOW_SUBS, createToggleItem(0));
    }

    // Clears the selected flag on the item at selectedSubIndex, which is 0 on first setup, so no
    // grid item starts highlighted.
    subshows.get(this.selectedSubIndex).setSelected(false);
    this.subCategoryAdapter.setNewData(this.subshows);
    tryLoadData();
  }

  /**
   * Builds the whole screen in the order the setup methods depend on: arguments and sizes first,
   * then views and adapters, then the outer list and the first request.
   */
  @Override protected void loadData() {
    super.loadData();
    setupListeners();
    setupData();
    setupViews();
  }

  /**
   * The callback appends the next page to the list instead of replacing it, because pageIndex is
   * no longer 1.
   */
  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
    this.pageIndex++;
    tryLoadData();
  }

  /**
   * retryCount is handed to the callback, and tryLoadData starts it at 0. An empty
   * keyword falls back to the category name and sets useCategoryName, which lets the callback
   * switch to subcategory names.
   */
  final void requestGoods(int retryCount) {
    // "0" is sent as the category id when no category was passed.
    String cid = "0";
    if (category != null) {
      cid = this.category.getCid();
    }
    if (TextUtils.isEmpty(keyword)) {
      this.keyword = category.getCname();
      this.useCategoryName = true;
    }

    // Each request gets its own callback that holds retryCount. A retry builds a new request with
    // the count plus one through RetryTask.
    GoodsApi.getSubcatGoods(pageIndex, pageSize, keyword, cid, this.sortType,
        new GoodsRequestCallback(this, retryCount));
  }

  /**
   * Scrolls the goods grid and then the outer list back to the start, and hides the button.
   * Exceptions are only printed.
   */
  private void scrollToTop() {
    try {
      goodsRecycler.smoothScrollToPosition(0);
      parentRecycler.smoothScrollToPosition(0);
      moveTopButton.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * ACTION_UP resets paging and clears the list, then checks the button by hand and reloads.
   * Returning false lets the RadioButton still get the event.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP://1
        pageIndex = 1;
        if (goodsList != null) goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        sortGroup.check(v.getId());

        int checkedId = sortGroup.getCheckedRadioButtonId();

        // A price tap moves the tag 0 → 1 → 2 → 1 → 2, so after the first tap it alternates
        // between 1 and 2. sortType always equals the new tag.
        if (checkedId == R.id.tk_type_sort_tbprice) {
          int checked = (int) sortPriceButton.getTag();
          if (checked == 0) {
            this.sortType = 1;
            sortPriceButton.setTag(1);
            updateSortIcon(sortPriceButton, 1);
          } else if (checked == 1) {
            this.sortType = 2;
            sortPriceButton.setTag(2);
            updateSortIcon(sortPriceButton, 2);
          } else if (checked == 2) {
            this.sortType = 1;
            sortPriceButton.setTag(1);
            updateSortIcon(sortPriceButton, 1);
          }
        } else {
          // Any other button returns the price button to its neutral state, so the next price tap
          // starts again at 1.
          sortPriceButton.setTag(0);
          updateSortIcon(sortPriceButton, 0);

          if (checkedId == R.id.tk_type_sort_tbrq) {
            this.sortType = 0;
          } else if (checkedId == R.id.tk_type_sort_tbsale) {
            this.sortType = 4;
          }
        }
        tryLoadData();
        break;
      default:
        break;
    }

    return false;
  }

  /**
   * Every load triggered from this class starts a fresh retry count of 0.
   */
  final void tryLoadData() {
    requestGoods(0);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.tk_type_movetop) {
      scrollToTop();
    }
  }

  /**
   * Opens TKDetailActivity for the tapped goods item, passing its goods id as "sid" along with its
   * fcode and shop type.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (goodsList != null) {
      TKValvozoBean valvozoBean = goodsList.get(position);
      if (valvozoBean != null) {
        Intent intent = new Intent(getActivity(), TKDetailActivity.class);
        intent.putExtra("sid", valvozoBean.getGoods_id());
        intent.putExtra("fcode", valvozoBean.getFcode());
        intent.putExtra("shop_type", valvozoBean.getShop_type());
        startActivity(intent);
      }
    }
  }

  /**
   * Puts the icon for the given type on the right of the button, as a square a quarter of iconSize
   * wide (40 px for 160), with 10 px of padding.
   */
  private void updateSortIcon(RadioButton btn, int type) {
    Drawable icon = getResources().getDrawable(SORT_ICONS[type]);
    icon.setBounds(0, 0, this.iconSize / 4, this.iconSize / 4);
    btn.setCompoundDrawablePadding(10);
    btn.setCompoundDrawables(null, null, icon, null);
  }

  private BaseQuickAdapter.OnItemChildClickListener subCategoryClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      try {
        // 动态加载剩余分类
        if (position == subshows.size() - 1 && subcategories.size() > SHOW_SUBS) {
          // The toggle is the last item only when there are more than SHOW_SUBS subcategories.
          // createToggleItem gives it subcid "0" to expand and "1" to fold.
          subCategoryRecycler.setTag(0);

          if (subshows.get(position).getSubcid().equals("0")) {// 展开
            subshows.clear();
            // Expanded: every subcategory followed by the fold toggle, so 10 subcategories give 11
            // items.
            subshows.addAll(subcategories);
            subshows.add(createToggleItem(1));
          } else {
            if (selectedSubIndex >= SHOW_SUBS) {// the selection folds away
              subshows.get(selectedSubIndex).setSelected(false);
              selectedSubIndex = 0;
              firstSelection = true;
            }

            // Folded: the list is rebuilt the same way as in setupSubCategories.
            subshows.clear();
            for (int i = 0; i < SHOW_SUBS && i < subcategories.size(); i++) {
              subshows.add(i, subcategories.get(i));
            }

            if(subcategories.size() > SHOW_SUBS) {
              subshows.add(SHOW_SUBS, createToggleItem(0));
            }
          }

          // A toggle tap only changes the grid; it neither changes the selection nor loads goods.
          adapter.notifyDataSetChanged();
          return;
        }

        // firstSelection forces the reset on the first tap, and on the first after folding the
        // selection away, even at index 0. Tapping the selected item again skips the reset but
        // still reloads.
        if (firstSelection || selectedSubIndex != position) {
          firstSelection = false;
          if (selectedSubIndex < subshows.size()) subshows.get(selectedSubIndex).setSelected(false);
          subshows.get(position).setSelected(true);
          selectedSubIndex = position;
          adapter.notifyDataSetChanged();
          goodsList.clear();
          goodsAdapter.notifyDataSetChanged();
          pageIndex = 1;
        }
        // On a reselection pageIndex is kept, so the same page is requested again with this
        // keyword.
        keyword = subshows.get(position).getSubcname();
        tryLoadData();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  };

  /**
   * Index into subshows of the highlighted subcategory. The callback reads it to pick a keyword.
   */
  int selectedSubIndex = 0;
  private boolean firstSelection = true;
  /**
   * requestGoods sets this when it falls back to the category name, and the callback clears it
   * once it switches to a subcategory name.
   */
  boolean useCategoryName = false;

  /**
   * Builds the grid's expand or fold toggle: action 0 gives subcid "0" (expand) and action 1 gives
   * "1" (fold). The click listener tests for subcid "0" to tell them apart.
   */
  private TkSubCatBean createToggleItem(int action) {
    TkSubCatBean toggleItem = new TkSubCatBean();
    toggleItem.setSubcid("" + action);
    toggleItem.setSubcname(action == 0 ? "展开" : "折叠");
    toggleItem.setSelected(false);
    toggleItem.setScpic("");
    return toggleItem;
  }
}
