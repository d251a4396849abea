/*
 * A goods search screen with a search field, a suggestion overlay, hot-word and history tags, and
 * a paged two-column result grid with sales and price sort toggles. Typing calls loadAssocWords,
 * which is throttled and fills the overlay. Picking a tag or a suggestion, tapping the button or
 * pressing the keyboard's search key runs doSearch. doSearch stores the keyword, rewinds paging,
 * swaps the tag area for the result area, calls loadSearchResults and records the keyword in the
 * SQLite "search" table. Every request reads the shared keyword, pageNo and sortMode fields:
 * onLoadMore raises pageNo, and onTouch rewrites sortMode and reloads from page 1. Tapping a
 * result opens TKDetailActivity with the goods id and fcode.
 */
package com.zx.taokesdk.core.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.json.util.JsonUtil;
import app.valvozo.adapter.MySameAdapter;
import app.valvozo.adapter.SearchAssociateAdapter;
import app.valvozo.api.GoodsApi;
import app.valvozo.callback.ListResultCallback;
import app.valvozo.db.SearchHistoryDbHelper;

import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.other.flowlayout.FlowLayout;
import com.zx.taokesdk.core.other.flowlayout.TagAdapter;
import com.zx.taokesdk.core.other.flowlayout.TagFlowLayout;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TKSearchActivity extends TKBaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener,
        TextWatcher, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Indexed by the tag stored on each sort button: 0 shows no order, 1 the ascending icon and 2
     * the descending icon.
     */
    private static final int[] sortIcons = {R.drawable.tk_ic_sort_none,
            R.drawable.tk_ic_sort_aesc, R.drawable.tk_ic_sort_desc};
    // ui vars
    FrameLayout moveTopLayout;

    ImageView backButton;
    ImageView searchIcon;
    LinearLayout searchBarLayout;
    EditText searchEdit;
    TextView searchButton;

    ScrollView assocScrollLayout;
    TagFlowLayout hotTagFlow;
    TagFlowLayout historyTagFlow;
    ImageView historyCleanButton;

    FrameLayout assocLayout;
    RecyclerView assocRecycler;

    FrameLayout dataLayout;
    SmartRefreshLayout dataRefreshLayout;
    RecyclerView dataRecycler;
    RadioGroup sortGroup;
    RadioButton sortSalesButton;
    RadioButton sortPriceButton;

    // data vars
    private List<String> hotWords = new ArrayList<>();
    /**
     * Filled from the "search" table newest first; it is cleared with the table by the clean
     * button.
     */
    private List<String> historyWords = new ArrayList<>();
    private List<String> assocWords = new ArrayList<>();
    /**
     * Stays null until the first page arrives. After that, page 1 replaces it with a new list and
     * later pages are appended to it.
     */
    private List<TKValvozoBean> goodsList;

    private TagTextAdapter hotAdapter;
    private TagTextAdapter historyAdapter;
    private SearchAssociateAdapter assocAdapter;
    private MySameAdapter goodsAdapter;

    private View emptyView;

    private SearchHistoryDbHelper dbHelper;
    private InputMethodManager inputMethodManager;
    private SQLiteDatabase database;

    /**
     * Starts empty so the first non-blank search always differs; doSearch ignores a search whose
     * text equals this value.
     */
    private String keyword = "";//搜索词
    /**
     * Page 1 replaces the grid and higher pages append to it; onLoadMore increments it before each
     * request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * The sort value sent with every search request. The default 4 matches the sales button's
     * initial descending icon (tag 2), and onTouch switches it among 1, 2, 4 and 7.
     */
    private int sortMode = 4;

    // 热词监听
    private TagFlowLayout.OnTagClickListener hotTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            searchEdit.setText(hotWords.get(position));
            searchEdit.setSelection(searchEdit.getText().length());
            searchEdit.clearFocus();
            doSearch();
            // Returning false leaves the tag's click unconsumed; the search has already started.
            return false;
        }
    };

    // 历史词监听
    private TagFlowLayout.OnTagClickListener historyTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            searchEdit.setText(historyWords.get(position));
            searchEdit.setSelection(searchEdit.getText().length());
            searchEdit.clearFocus();
            doSearch();
            return false;
        }
    };

    // 联想词监听
    private BaseQuickAdapter.OnItemChildClickListener assocItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Order matters here: hideAssocLayout clears the edit's focus before setText, and
            // afterTextChanged asks for suggestions only while the edit has focus.
            hideAssocLayout();
            searchEdit.setText(assocWords.get(position));
            searchEdit.setSelection(searchEdit.getText().length());
            doSearch();
        }
    };

    // data监听
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes goodsList directly, so the adapter and goodsList must hold the same
        // rows in the same order.
        TKValvozoBean info = goodsList.get(position);
        if (info != null) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", info.getGoods_id());
            intent.putExtra("fcode", info.getFcode());
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_search;
    }

    @Override
    protected View getMoveTopView() {
        return moveTopLayout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // view vars
        backButton = findViewById(R.id.tk_srch_back);
        backButton.setOnClickListener(this);
        searchIcon = findViewById(R.id.tk_srch_icon);
        searchBarLayout = findViewById(R.id.tk_srch_bar_layout);
        searchEdit = findViewById(R.id.tk_srch_edit);
        searchButton = findViewById(R.id.tk_srch_btn);
        searchButton.setOnClickListener(this);

        assocScrollLayout = findViewById(R.id.tk_srch_tag_layout);
        hotTagFlow = findViewById(R.id.tk_srch_hot_tagflow);
        historyTagFlow = findViewById(R.id.tk_srch_hist_tagflow);
        historyCleanButton = findViewById(R.id.tk_srch_hist_clean);
        historyCleanButton.setOnClickListener(this);
        assocLayout = findViewById(R.id.tk_srch_assoc_layout);
        assocLayout.setOnClickListener(this);
        assocRecycler = findViewById(R.id.tk_srch_assoc_recycler);

        dataLayout = findViewById(R.id.tk_srch_data_layout);
        dataRefreshLayout = findViewById(R.id.tk_srch_data_smart_layout);
        dataRecycler = findViewById(R.id.tk_srch_data_recycler);
        sortGroup = findViewById(R.id.tk_srch_sort_group);
        sortSalesButton = findViewById(R.id.tk_srch_sort_sales);
        sortSalesButton.setOnTouchListener(this);
        sortPriceButton = findViewById(R.id.tk_srch_sort_price);
        sortPriceButton.setOnTouchListener(this);

        moveTopLayout = findViewById(R.id.tk_srch_move_top);
        moveTopLayout.setOnClickListener(this);

        initSearchViews();
        setupTagViews();
        initAssocRecycler();
        initDataViews();
    }

    private void initSearchViews() {
        // For example, a baseSize of 120 gives an offset of 15 and a buttonW of 72, so the back
        // button is 72 by 72 with 30 px side margins.
        int offset = baseSize / 8;
        int buttonW = baseSize * 3 / 5;
        LinearLayout.LayoutParams backParam = new LinearLayout.LayoutParams(buttonW, buttonW);
        backParam.setMargins(offset * 2, offset, offset * 2, offset);
        backButton.setLayoutParams(backParam);

        GradientDrawable barBg = new GradientDrawable();
        barBg.setColor(getResources().getColor(R.color.tk_bgcolor));
        // A radius equal to the button height is more than half of any bar height up to twice
        // that, so the ends render as full semicircles.
        barBg.setCornerRadius(buttonW);
        searchBarLayout.setBackground(barBg);

        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(baseSize / 3, baseSize / 3);
        iconParam.setMargins(0, 5, 15, 5);
        searchIcon.setLayoutParams(iconParam);

        LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (baseSize * 0.8));
        searchEdit.setLayoutParams(editParam);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);

        LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(buttonW * 2, buttonW);
        btnParam.setMargins(offset * 2, offset, offset, offset);
        searchButton.setLayoutParams(btnParam);

        GradientDrawable btnBg = new GradientDrawable();
        // The button is buttonW tall, so this radius also gives it a pill shape.
        btnBg.setCornerRadius(buttonW);
        btnBg.setColor(getResources().getColor(R.color.tk_theme));
        searchButton.setBackground(btnBg);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();

        // A table named "search" with a "words" column and an "_id" column is assumed by
        // loadHistory, doSearch and the clean button.
        dbHelper = new SearchHistoryDbHelper(this, "tksdk_db", null, 1);
        database = dbHelper.getWritableDatabase();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_srch_back) {
            finish();
        } else if (id == R.id.tk_srch_btn) {
            hideAssocLayout();
            doSearch();
        } else if (v.getId() == R.id.tk_srch_hist_clean) {
            if (database != null) {
                // A null where-clause deletes every row, so the whole history is erased, not just
                // the visible tags.
                database.delete("search", null, null);
            }
            if (historyWords != null) {
                historyWords.clear();
            }
            if (historyAdapter != null) {
                historyAdapter.notifyDataChanged();
            }
        } else if (id == R.id.tk_srch_assoc_layout) {
            hideAssocLayout();
            // Tapping the dimmed backdrop both closes the overlay and searches, but only when the
            // field holds text.
            if (searchEdit.getText().length() > 0) {
                doSearch();
            }
        } else if (id == R.id.tk_srch_move_top) {
            // Jumping to item 100 first means the smooth scroll to 0 animates across at most about
            // 100 items, however far down the list is.
            dataRecycler.scrollToPosition(100);
            dataRecycler.smoothScrollToPosition(0);
            onScrolledToTop();
        }
    }

    // 以下都是初始化或加载函数////////////////////////////////

    private void setupTagViews() {
        hotAdapter = new TagTextAdapter(hotWords);
        hotTagFlow.setAdapter(hotAdapter);
        hotTagFlow.setOnTagClickListener(hotTagClickListener);
        // The request is asynchronous, so the hot tags start empty and appear when onSuccess
        // refreshes hotAdapter.
        loadHotWords();

        historyAdapter = new TagTextAdapter(historyWords);
        historyTagFlow.setAdapter(historyAdapter);
        historyTagFlow.setOnTagClickListener(historyTagClickListener);

        RelativeLayout.LayoutParams cleanParam = new RelativeLayout.LayoutParams(baseSize / 2, baseSize / 2);
        cleanParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cleanParam.addRule(RelativeLayout.CENTER_VERTICAL);
        historyCleanButton.setLayoutParams(cleanParam);
        // History is read synchronously from the database here, once, when the tag views are set
        // up.
        loadHistory();
    }

    private void initAssocRecycler() {
        // This is a half-transparent black backdrop (alpha 0x80) drawn behind the suggestion list.
        assocLayout.setBackgroundColor(Color.parseColor("#80000000"));

        assocRecycler.setHasFixedSize(true);
        assocRecycler.setLayoutManager(new LinearLayoutManager(this));

        assocAdapter = new SearchAssociateAdapter(R.layout.tk_search_asso_item, assocWords);
        assocAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        assocAdapter.isFirstOnly(true);
        // The suggestion list never pages; it shows only the words from the latest response.
        assocAdapter.setEnableLoadMore(false);
        assocAdapter.disableLoadMoreIfNotFullPage(assocRecycler);
        assocAdapter.setOnItemChildClickListener(assocItemClickListener);
        assocAdapter.setHeaderAndEmpty(false);
        assocRecycler.setAdapter(assocAdapter);
    }

    private void initDataViews() {
        // Paging is driven by the SmartRefreshLayout's load-more gesture through onLoadMore, not
        // by the adapter.
        dataRefreshLayout.setEnableLoadMore(true);
        dataRefreshLayout.setOnLoadMoreListener(this);
        emptyView = createEmptyView(dataRefreshLayout);

        initStateLayout();

        RadioGroup.LayoutParams btnParam = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, baseSize * 4 / 5);
        btnParam.setMargins(baseSize / 2, 0, baseSize / 2, 0);
        sortSalesButton.setLayoutParams(btnParam);
        sortSalesButton.setText("销量");
        // The tag holds the sortIcons index that onTouch reads: sales starts at 2 (descending) and
        // price at 0 (none).
        sortSalesButton.setTag(2);
        setSortIcon(sortSalesButton, 2);

        sortPriceButton.setLayoutParams(btnParam);
        sortPriceButton.setText("价格");
        sortPriceButton.setTag(0);
        setSortIcon(sortPriceButton, 0);

        // goodsList may still be null here; the list is supplied later through setNewData when
        // page 1 arrives.
        goodsAdapter = new MySameAdapter(R.layout.tk_shop_data_item, goodsList);
        goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        goodsAdapter.isFirstOnly(true);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.disableLoadMoreIfNotFullPage(dataRecycler);
        // The adapter's own load-more is off, so appending is left entirely to the
        // SmartRefreshLayout.
        goodsAdapter.setEnableLoadMore(false);
        goodsAdapter.setHeaderAndEmpty(true);
        goodsAdapter.setEmptyView(emptyView);

        dataRecycler.setHasFixedSize(true);
        // Two items per row, and dataRecycler is the list that the move-to-top button scrolls.
        dataRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        dataRecycler.addOnScrollListener(scrollListener);
        dataRecycler.setAdapter(goodsAdapter);
    }

    // 加载热词
    private void loadHotWords() {

        GoodsApi.getHotWords(new ListResultCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("loadHotData() onError:" + code + " e:" + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Util.loge("loadHotData() onSuccess:" + result);
                // The response is expected to be a JSON array of plain strings.
                List<String> data = JsonUtil.parseArray(result, String.class);
                // An empty or unparsable result keeps whatever hot words were shown before.
                if (data != null && data.size() > 0) {
                    hotWords.clear();
                    for (String word : data) {
                        hotWords.add(word);
                    }
                    hotAdapter.notifyDataChanged();
                }
            }

        });
    }

    // 加载历史数据
    private void loadHistory() {
        // Descending _id puts the most recently inserted keyword first, and doSearch re-inserts
        // repeated keywords so they move to the front.
        Cursor cursor = database.rawQuery("select * from search order by _id desc", null);
        List<String> words = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 if "words" is not in the result set, so the table must
            // have that column.
            words.add(cursor.getString(cursor.getColumnIndex("words")));
        }
        cursor.close();
        // When the table is empty, the in-memory list is left unchanged.
        if (words.size() > 0) {
            historyWords.clear();
            historyWords.addAll(words);
            historyAdapter.notifyDataChanged();
        }
    }

    // 搜索结果列表
    private void loadSearchResults() {
        // The loading state is shown for every page, including load-more pages.
        showState("", 1);
        GoodsApi.searchGoods(keyword, pageNo, pageSize, sortMode, new ListResultCallback() {

            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("搜索失败:" + (e == null ? "" : e.getMessage()));
                // If earlier pages are already on screen, a failed later page keeps them and skips
                // the empty-state message.
                if (goodsList == null || goodsList.size() <= 0)
                    showStateWithType("没有查询到相应商品", 0, 1);
                // Load-more stays off until a later non-empty page turns it back on, which stops
                // paging after an empty page.
                dataRefreshLayout.setEnableLoadMore(false);
                toggleSoftInput(false);
            }

            @Override
            public void onSuccess(String result) {
                Util.loge("loadData() onSuccess:" + result);
                List<TKHdkGoodsItem> goodsItems = JsonUtil.parseArray(result, TKHdkGoodsItem.class);
                List<TKValvozoBean> currPageBeans = BeanUtil.hdkGoodsItems2ValvoZoBeans(goodsItems);
                if (currPageBeans != null && currPageBeans.size() > 0) {
                    // This reads pageNo when the response arrives, so it reflects the value when
                    // the request completed.
                    if (pageNo == 1) {
                        goodsList = currPageBeans;
                        goodsAdapter.setNewData(goodsList);
                    } else {
                        // Appending in place means notifyDataSetChanged is enough, since the
                        // adapter already holds this list from page 1.
                        goodsList.addAll(currPageBeans);
                        goodsAdapter.notifyDataSetChanged();
                        // Ends the load-more animation with a 1000 ms delay.
                        dataRefreshLayout.finishLoadMore(1000);
                    }
                    dataRefreshLayout.setEnableLoadMore(true);
                } else {
                    // An empty or unparsable page is treated as a failure with code "-1" and no
                    // exception, which is why onFailure checks e for null.
                    onFailure("-1", null);
                }
            }

        });
    }

    // 联想词更新data

    private boolean assocShown = false;
    /**
     * Set when a suggestion request fails or its response parses; afterTextChanged measures its
     * 1.5 s gap from here, not from when a request was sent.
     */
    private long lastAssocTime = 0L;

    private void showAssocLayout() {
        // It acts only when the overlay is hidden, so repeated responses do not restart the fade.
        if (assocLayout.getVisibility() == View.GONE) {
            assocLayout.animate().alpha(1f).setDuration(500L);
            assocLayout.setVisibility(View.VISIBLE);
            this.assocShown = true;
        }
    }

    private void hideAssocLayout() {
        if (assocLayout.getVisibility() == View.VISIBLE) {
            assocLayout.animate().alpha(0f).setDuration(500L);
            assocLayout.setVisibility(View.GONE);
        }
        // Reset even when the overlay was already hidden, so the next focus gain can fetch
        // suggestions again.
        assocShown = false;
        // Dropping focus stops afterTextChanged from requesting suggestions for text set right
        // after this.
        searchEdit.clearFocus();
    }

    private void doSearch() {
        String text = searchEdit.getText().toString();
        // Only spaces are stripped, so text such as "   " is rejected but text made only of tabs
        // passes.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
            Util.toast("请输入要搜索的商品名称");
            return;
        }
        // A repeat of the current keyword does nothing: no reload, no history update and no
        // keyboard change.
        if (keyword.equals(text)) {
            return;
        }
        // pageNo returns to 1 so the first response replaces the grid, and sortMode returns to 4,
        // the default sales order.
        keyword = text;
        pageNo = 1;
        sortMode = 4;
        searchEdit.clearFocus();
        toggleSoftInput(false);

        // The old results are cleared before the request so a slow reply is not shown on top of
        // stale rows.
        if (goodsList != null) {
            goodsList.clear();
        }
        if (goodsAdapter != null) {
            goodsAdapter.setNewData(null);
        }
        dataLayout.setVisibility(View.VISIBLE);
        assocScrollLayout.setVisibility(View.GONE);

        // The request is asynchronous, so the history write below runs before any result arrives.
        loadSearchResults();

        // keep each keyword once in the history, newest last
        long deleted = database.delete("search", "words=?", new String[]{keyword});
        Util.loge("delete:" + deleted);
        ContentValues values = new ContentValues();
        values.put("words", keyword);
        // The new row gets the highest _id, so loadHistory would list it first; the on-screen
        // history tags are not refreshed here.
        database.insert("search", null, values);
    }

    // 加载联想词
    private void loadAssocWords(String word) {
        Util.loge("输入联想词:" + word);
        GoodsApi.getAssocWords(word, new ListResultCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("加载联想词失败:" + (e == null ? "" : e.getMessage()));
                // Stamping failures too keeps a failing service from being queried on every
                // keystroke.
                lastAssocTime = System.currentTimeMillis();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Util.loge("loadAssocData() onSuccess:" + result);
                try {
                    JSONArray array = new JSONArray(result);
                    // An empty array leaves the previous suggestions and the overlay state as they
                    // were.
                    if (array.length() > 0) {
                        assocWords.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // Entries without a "kw" key are skipped, so the list can be shorter
                            // than the array.
                            if (item != null && item.has("kw")) {
                                assocWords.add(item.getString("kw"));
                            }
                        }
                        // The overlay opens only when the array is non-empty, even if no entry had
                        // a "kw" key.
                        showAssocLayout();
                        assocAdapter.notifyDataSetChanged();
                    }
                    // If parsing throws, this line is skipped and the timestamp stays at its older
                    // value.
                    lastAssocTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the helper and the database handle it opened are closed when the activity is
        // destroyed.
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (database != null) {
            database.close();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so loadSearchResults fetches and appends the next page.
        pageNo++;
        loadSearchResults();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions do nothing here; returning false lets the default handling
        // continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This runs when the edit regains focus with text in it and no overlay is flagged as
        // shown; it ignores the 1.5 s throttle.
        if (hasFocus && !assocShown) {
            String text = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                loadAssocWords(text);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, if the last response was stamped at 10000 ms, typing at 11000 sends nothing
        // and typing at 11600 sends a request.
        String text = s.toString();
        // at most one association request per 1.5 s
        if (!TextUtils.isEmpty(text) && searchEdit.hasFocus() &&
                (System.currentTimeMillis() - lastAssocTime) > 1500L) {
            // Each request sends the whole current text, not just the edited part.
            loadAssocWords(s.toString());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch handling for both sort buttons. Paging is rewound, and the new sort order and the
        // reload are decided, on ACTION_UP alone.
        int action = event.getAction();
        // Down and move events fall through untouched, so a press that is cancelled without an up
        // event does not reload.
        if (action == MotionEvent.ACTION_UP) {
            // A new sort always restarts from page 1, which replaces rather than appends.
            pageNo = 1;
            if (goodsList != null) {
                goodsList.clear();
            }
            int id = v.getId();
            // Checking the group here keeps the selected radio button in step with the button
            // whose sort just changed.
            sortGroup.check(id);

            // tag is the sortIcons index: 2 switches to 1, anything else to 2
            int tag = (Integer) v.getTag();
            // Trace: sales starts at 2, so its first tap gives 1 (ascending, sortMode 7) and a
            // second tap gives 2 (sortMode 4). Price starts at 0, so its first tap gives 2
            // (sortMode 2) and the next gives 1 (sortMode 1).
            int newTag = 2;
            switch (tag) {
                case 0:
                case 1:
                    newTag = 2;
                    break;
                case 2:
                    newTag = 1;
                    break;
            }
            // The other button is reset to tag 0 with no icon, so only one sort shows a direction
            // at a time.
            if (id == R.id.tk_srch_sort_sales) {
                sortSalesButton.setTag(newTag);
                setSortIcon(sortSalesButton, newTag);
                sortPriceButton.setTag(0);
                setSortIcon(sortPriceButton, 0);
                if (newTag == 1) {
                    sortMode = 7;
                } else {
                    sortMode = 4;
                }
            } else if (id == R.id.tk_srch_sort_price) {
                sortPriceButton.setTag(newTag);
                setSortIcon(sortPriceButton, newTag);
                sortSalesButton.setTag(0);
                setSortIcon(sortSalesButton, 0);

                if (newTag == 1) {
                    sortMode = 1;
                } else {
                    sortMode = 2;
                }
            }
            // The grid is emptied before the reload, so a slow reply is not shown on top of stale
            // rows.
            if (goodsAdapter != null) {
                goodsAdapter.setNewData(null);
            }
            showState("", 1);
            loadSearchResults();
        }
        // Returning false lets the RadioButton go on to handle the touch as a normal click.
        return false;
    }

    @SuppressLint("NewApi")
    private TextView createTagView(String text) {
        TextView result = new TextView(this);
        result.setText(text);
        result.setTextSize(12f);

        // Long words are cut to a single line of at most 18 ems, with an ellipsis at the end.
        result.setMaxEms(18);
        result.setSingleLine(true);
        result.setSingleLine();
        result.setMaxLines(1);
        result.setEllipsize(TextUtils.TruncateAt.END);
        result.setTextColor(getResources().getColor(R.color.tk_grey));

        result.setBackgroundResource(R.drawable.tk_srch_tag_bg);
        // View.setForeground exists only from API 23, so older devices show the tag without a
        // touch overlay; the check is also why NewApi is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result.setForeground(getResources().getDrawable(R.drawable.tk_touch_fg_circle));
        }
        return result;
    }

    private void toggleSoftInput(boolean isShow) {
        // The input method service is fetched once, on first use, and reused afterwards.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (isShow) {
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        } else {
            // Hiding uses the edit's window token, so it works whichever view holds focus.
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    // set icon on Radiobutton's  drawableRight
    private void setSortIcon(RadioButton btn, int index) {
        // index must be 0, 1 or 2 to stay within sortIcons.
        Drawable icon = getResources().getDrawable(sortIcons[index]);
        // setCompoundDrawables draws the drawable at its own bounds, so without this the icon
        // would have no size. Here it is sized to a quarter of baseSize.
        icon.setBounds(0, 0, baseSize / 4, baseSize / 4);
        btn.setCompoundDrawablePadding(10);
        btn.setCompoundDrawables(null, null, icon, null);
    }

    /**
     * Backs both tag flows, turning each word into a styled, single-line TextView.
     */
    private class TagTextAdapter extends TagAdapter<String> {

        public TagTextAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String text) {
            // A new view is built on every call; no views are recycled.
            return createTagView(text);
        }
    }
}
