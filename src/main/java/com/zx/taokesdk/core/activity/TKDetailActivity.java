/*
 * Shows one product's detail page, with a recommendation grid beneath it. initData reads the
 * intent extras and creates previewHolder. initView and initHeaderView then find, size and style
 * the views, and initAdapter attaches a two-column grid whose headers are the detail block and a
 * recommendation title. loadDetail then either binds a bean passed in the intent or fetches it by
 * goodsId; bindDetailData fills the header and requests the first page of similar goods, and later
 * pages come from load-more. Buttons on the coupon row and bottom bar request a converted link and
 * open it. Scrolling fades the head bar and switches its tabs, and the grid cannot scroll
 * vertically until the detail is bound.
 */
package com.zx.taokesdk.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import valvozo.sdk.HeadConfig;
import app.valvozo.adapter.DetailSameAdapter;
import app.valvozo.callback.ListResultCallback;
import app.valvozo.callback.SingleResultCallback;
import app.valvozo.api.GoodsApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zx.taokesdk.core.base.TKBaseActivity;
import com.zx.taokesdk.core.bean.TKConvertBean;
import com.zx.taokesdk.core.bean.TKDetailBean;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.other.banner.Banner;
import com.zx.taokesdk.core.other.banner.Transformer;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.other.spinkit.SpinKitView;
import com.zx.taokesdk.core.util.Arith;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.CornerTransform;
import com.zx.taokesdk.core.util.ImageLoader;
import com.zx.taokesdk.core.util.PreviewHolder;
import com.zx.taokesdk.core.util.TextViewHelper;
import com.zx.taokesdk.core.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for view clicks, grid item child clicks, banner page changes and
 * load-more, so every callback below shares the fields of this instance.
 */
public class TKDetailActivity extends TKBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener,
        OnLoadMoreListener {

    /**
     * Overlay shown while a request runs; setLoadingVisible toggles it, and initView gives it a
     * rounded dark background.
     */
    FrameLayout loadingView;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout headLayout;
    /**
     * Sized in initView to exactly statusBarHeight, so content in the head bar starts below the
     * status bar.
     */
    View headPlaceholder;
    FrameLayout bottomLayout;
    /**
     * headTitleA, headTitleB and headTitleC are checked from the scroll listener according to how
     * far the grid has scrolled.
     */
    RadioButton headTitleA;
    RadioButton headTitleB;
    RadioButton headTitleC;
    FrameLayout moveTopButton;
    ImageView backButton;
    TextView collectButton;
    TextView shareButton;
    TextView shareHintText;
    TextView priceText;
    TextView priceHintText;

    /**
     * Single-button bottom bar, shown in bindDetailData instead of the share/pay pair when there
     * is no rebate amount.
     */
    TextView btmCopText;
    TextView btmPriceText;
    LinearLayout btmPayLayout;
    LinearLayout btmShareLayout;
    LinearLayout btmBtnLayout;
    ImageView backBottomButton;

    /***********************Detail Info***********************************/
    /**
     * 轮播图
     */
    private RelativeLayout loopLayout;
    private Banner banner;
    private TextView loopIndicatorText;//轮播指示器
    /**
     * 标题
     */
    private LinearLayout titleLayout;
    private TextView originalPriceText;
    private TextView specialText;
    private TextView reservePriceText;
    private TextView titleText;
    private TextView expressText;
    private TextView addressText;
    /**
     * 卷后价格
     */
    private LinearLayout couponLayout;
    private TextView priceValueText;
    private TextView discountText;
    private TextView salesText;
    /**
     * 下单返利
     */
    private RelativeLayout fcodeLayout;
    private TextView fcodeText;
    /**
     * 优惠券
     */
    private RelativeLayout couponClickLayout;
    private TextView couponText;
    private TextView couponTimeText;
    private TextView couponButton;
    /**
     * 商店信息
     */
    private RelativeLayout shopLayout;
    private ImageView shopLogo;
    private TextView shopTitleText;
    private TextView shopLevelText;
    private LinearLayout shopScoreLayout;
    private TextView dsrScoreText;
    private TextView sellerScoreText;
    private TextView logisticsScoreText;
    /**
     * 信息流广告容器区域
     */
    private FrameLayout adContainer;
    private View emptyView;
    private RelativeLayout recommendLayout;
    private View headerView;
    /***********************Detail Info***********************************/

    /**
     * 商品是否未下架
     */
    private boolean detailAvailable = true;

    /**
     * 头部信息配置
     */
    private HeadConfig headInfo;
    /**
     * 是否获取到商品详情标志
     */
    private boolean detailLoaded = false;
    /**
     * 请求的淘宝商品ID，用于获取商品详情，高佣转链等
     */
    private String goodsId = "";
    /**
     * Set either from the "bean" extra in initData or from a successful fetchDetail;
     * bindDetailData dereferences it throughout, so it must be non-null before that call.
     */
    private TKDetailBean detailBean;
    /**
     * 补贴金额
     */
    private int subsidyAmount = 0;

    /**
     * 相似商品
     */
    private DetailSameAdapter sameGoodsAdapter;
    /**
     * Stays null until a page loads. Page 1 replaces it and is handed to the adapter, and later
     * pages are appended to the same list; onItemChildClick reads items from it by position.
     */
    private List<TKSameBean> sameGoodsList;
    /**
     * Starts at 1. onLoadMore increments it before each request, and loadSameGoods treats the
     * value 1 as "replace" rather than "append".
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * Created in initData and filled with views in initView and initHeaderView, so initData has to
     * run before those calls. initAdapter shows it, while bindDetailData and onDestroy clear it.
     */
    private PreviewHolder previewHolder;
    /**
     * 1.1 unitSize, for example 110 px when unitSize is 100. It is used both as the corner radius
     * of the bottom buttons and as the bottom margin of refreshLayout, so the grid ends above the
     * bottom bar.
     */
    private int bottomBarHeight;
    private SpinKitView spinKitView;
    /**
     * Banner image URLs; it is also read by onPageScrolled for the total in the indicator, so it
     * must hold the same list the banner shows.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Finds the views of the layout and wires their click listeners. It sizes the head and bottom
     * bars from unitSize and statusBarHeight and builds their rounded backgrounds, then builds the
     * detail header and the recommendation row, and finally requests the info-flow ad.
     */
    @Override
    protected void initView() {
        super.initView();

        refreshLayout = findViewById(R.id.tk_detail_smart_refresh);
        recyclerView = findViewById(R.id.tk_detail_recycler);
        backButton = findViewById(R.id.tk_detail_back);
        backButton.setOnClickListener(this);
        headLayout = findViewById(R.id.tk_detail_head_layout);

        headPlaceholder = findViewById(R.id.tk_detail_head_pholder);
        headPlaceholder.setOnClickListener(this);

        backBottomButton = findViewById(R.id.tk_detail_backb);
        backBottomButton.setOnClickListener(this);
        headTitleA = findViewById(R.id.tk_detail_head_titlea);
        headTitleB = findViewById(R.id.tk_detail_head_titleb);
        headTitleC = findViewById(R.id.tk_detail_head_titlec);

        moveTopButton = findViewById(R.id.tk_detail_move_top);
        moveTopButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.tk_detail_bottom_layout);

        collectButton = findViewById(R.id.tk_detail_collect);
        collectButton.setOnClickListener(this);
        btmShareLayout = findViewById(R.id.tk_detail_btm_shlayout);
        btmShareLayout.setOnClickListener(this);
        btmPayLayout = findViewById(R.id.tk_detail_btm_playout);
        btmPayLayout.setOnClickListener(this);

        shareButton = findViewById(R.id.tk_detail_share);
        shareButton.setOnClickListener(this);
        shareHintText = findViewById(R.id.tk_detail_share_hint);
        priceText = findViewById(R.id.tk_detail_price);
        priceHintText = findViewById(R.id.tk_detail_price_hint);

        btmBtnLayout = findViewById(R.id.tk_detail_btm_btn_layout);
        btmBtnLayout.setOnClickListener(this);
        btmCopText = findViewById(R.id.tk_detail_btm_btncop);
        btmPriceText = findViewById(R.id.tk_detail_btm_price);

        loadingView = findViewById(R.id.tk_detail_loading_view);
        spinKitView = findViewById(R.id.tk_detail_spinkit);
        // The overlay appears at once and stays until bindDetailData or a failure path hides it.
        setLoadingVisible(true);
        previewHolder.add(backButton, collectButton, btmShareLayout, btmPayLayout);

        // With unitSize 100 the back buttons are 60 px square with a 16 px margin. The top button
        // gets a 32 px left margin and sits 16 px below the status bar.
        int backSize = unitSize * 3 / 5;
        int backMargin = unitSize / 6;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.setMargins(2 * backMargin, statusBarHeight + backMargin, 0, backMargin);
        backButton.setLayoutParams(backParams);
        headPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        // The second back button has the same size but no status bar offset.
        backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.setMargins(2 * backMargin, backMargin, 0, backMargin);
        backBottomButton.setLayoutParams(backParams);

        initAdapterSize();

        bottomBarHeight = (int) (unitSize * 1.1);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flParams.gravity = Gravity.BOTTOM;
        bottomLayout.setLayoutParams(flParams);
        int btSize = bottomBarHeight / 3;
        collectButton.setText("收藏");
        collectButton.setTag(0);
        GradientDrawable btmBg = new GradientDrawable();
        btmBg.setColor(getResources().getColor(R.color.tk_yellow));
        // GradientDrawable radii come in x/y pairs ordered top-left, top-right, bottom-right,
        // bottom-left. Rounding only the left corners here and only the right corners on the pay
        // layout makes the two buttons read as one pill.
        btmBg.setCornerRadii(new float[]{
                bottomBarHeight, bottomBarHeight,
                0, 0, 0, 0,
                bottomBarHeight, bottomBarHeight
        });
        btmShareLayout.setBackground(btmBg);
        btmBg = new GradientDrawable();
        btmBg.setColor(getResources().getColor(R.color.tk_theme));
        btmBg.setCornerRadii(new float[]{
                0, 0,
                bottomBarHeight, bottomBarHeight, bottomBarHeight, bottomBarHeight,
                0, 0
        });
        btmPayLayout.setBackground(btmBg);
        btmBg = new GradientDrawable();
        // The single bottom button is a full pill with a left-to-right orange-to-red gradient.
        btmBg.setCornerRadius(bottomBarHeight);
        btmBg.setColors(new int[]{
                getResources().getColor(R.color.tk_orange),
                getResources().getColor(R.color.tk_red)
        });
        btmBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btmBtnLayout.setBackground(btmBg);
        // With unitSize 100 the spinner is 80 px square with 40 px margins on each side, centred
        // in the loading overlay.
        int spinnerSize = (int) (unitSize * 0.8);
        int spinnerMargin = spinnerSize / 2;
        flParams = new FrameLayout.LayoutParams(spinnerSize, spinnerSize);
        flParams.gravity = Gravity.CENTER;
        flParams.setMargins(spinnerMargin, spinnerMargin, spinnerMargin, spinnerMargin);
        spinKitView.setLayoutParams(flParams);
        btmBg = new GradientDrawable();
        btmBg.setCornerRadius(15);
        btmBg.setColor(getResources().getColor(R.color.tk_dark_p70));
        loadingView.setBackground(btmBg);

        initHeaderView();
        initRecommendTitle();
        /**
         * 显示信息流广告
         */
        ADHelper.getInstance().showLeftInfoAD(this, adContainer, 8);
    }

    /**
     * Inflates the detail block with refreshLayout as the layout-params parent but without
     * attaching it; initAdapter adds it as the grid's first header.
     */
    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.tk_detail_info, refreshLayout, false);

        //*******************************轮播图区域*******************************
        loopLayout = findView(headerView, R.id.tk_detail_loop_layout);
        banner = findView(headerView, R.id.tk_detail_loop_banner);
        loopIndicatorText = findView(headerView, R.id.tk_detail_loop_inds);
        //*******************************标题区域*******************************
        titleLayout = findView(headerView, R.id.tk_detail_info_title_layout);
        originalPriceText = findView(headerView, R.id.tk_detail_info_original_price);
        specialText = findView(headerView, R.id.tk_detail_info_special_text);
        reservePriceText = findView(headerView, R.id.tk_detail_info_reserve_price);
        titleText = findView(headerView, R.id.tk_detail_info_title);
        expressText = findView(headerView, R.id.tk_detail_info_express);
        addressText = findView(headerView, R.id.tk_detail_info_address);
        //*******************************卷后价格*******************************
        couponLayout = findView(headerView, R.id.tk_detail_info_coupon_layout);
        priceValueText = findView(headerView, R.id.tk_detail_info_price);
        discountText = findView(headerView, R.id.tk_detail_info_discount);
        salesText = findView(headerView, R.id.tk_detail_info_sales);
        //*******************************返利与优惠券*******************************
        fcodeLayout = findView(headerView, R.id.tk_detail_info_fcode_layout);
        fcodeText = findView(headerView, R.id.tk_detail_info_fcode);
        couponClickLayout = findView(headerView, R.id.tk_detail_info_coplayout);
        couponText = findView(headerView, R.id.tk_detail_info_coupon);
        couponTimeText = findView(headerView, R.id.detail_info_coupon_time);
        couponButton = findView(headerView, R.id.tk_detail_info_coupon_btn);
        //*******************************商店信息*******************************
        shopLayout = findView(headerView, R.id.tk_detail_info_shop_layout);
        shopLogo = findView(headerView, R.id.tk_detail_info_shop_logo);
        shopTitleText = findView(headerView, R.id.tk_detail_info_shop_title);
        shopLevelText = findView(headerView, R.id.tk_detail_info_shop_level);
        shopScoreLayout = findView(headerView, R.id.tk_detail_info_shop_score_layout);
        dsrScoreText = findView(headerView, R.id.tk_detail_info_shop_score_desc);
        sellerScoreText = findView(headerView, R.id.tk_detail_info_shop_score_seller);
        logisticsScoreText = findView(headerView, R.id.tk_detail_info_shop_score_logistics);
        /**
         * 信息流广告容器
         */
        adContainer = findView(headerView, R.id.tt_ad_container);
        // These views are registered with previewHolder, which initAdapter shows and
        // bindDetailData clears once real data arrives.
        previewHolder.add(loopIndicatorText, titleLayout, reservePriceText, expressText, salesText);
        previewHolder.add(couponLayout, priceValueText, discountText, fcodeLayout, fcodeText, couponClickLayout, shopLayout, shopLogo, shopTitleText, shopLevelText, shopScoreLayout, dsrScoreText, sellerScoreText, logisticsScoreText);

        // The banner row height is bannerSize; the banner uses the Glide loader below and reports
        // page changes to this activity.
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerSize));
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this);
        // With unitSize 100 the indicator is 100 x 50 px at the bottom right. Its corner radius of
        // 50 px equals its height, so both ends are fully round.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(unitSize, unitSize / 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, 0, unitSize / 2, unitSize / 2);
        loopIndicatorText.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#50000000"));
        gradientDrawable.setCornerRadius(unitSize / 2);
        loopIndicatorText.setBackground(gradientDrawable);
        //标题区域
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(15);
        titleLayout.setBackground(gradientDrawable);
        //卷后价格区域
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(15);
        couponLayout.setBackground(gradientDrawable);
        // The rebate box is 2 units wide and 1.5 tall, with a corner radius of unitSize / 2.5,
        // which is 40 px when unitSize is 100.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(2 * unitSize, (int) (unitSize * 1.5));
        fcodeLayout.setLayoutParams(llParams);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FF7701"));
        gradientDrawable.setCornerRadius((float) (unitSize / 2.5));
        fcodeLayout.setBackground(gradientDrawable);
        //店铺区域
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(15);
        shopLayout.setBackground(gradientDrawable);
    }

    /**
     * Builds the empty view and the centred "为您推荐" row in code; initAdapter adds the row as the
     * second header, right under the detail block.
     */
    private void initRecommendTitle() {

        emptyView = createEmptyView(refreshLayout);

        recommendLayout = new RelativeLayout(this);
        recommendLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView recomText = new TextView(this);
        recomText.setGravity(Gravity.CENTER);
        recomText.setTextColor(getResources().getColor(R.color.tk_gray));
        recomText.setTextSize(14);
        recomText.setText("为您推荐");

        Drawable recomDrawable = getResources().getDrawable(R.drawable.tk_ic_tj);
        // The icon's bounds reuse statusBarHeight as a square size, so the icon scales with the
        // status bar rather than the text.
        recomDrawable.setBounds(0, 0, statusBarHeight, statusBarHeight);
        recomText.setCompoundDrawablePadding(20);
        recomText.setCompoundDrawables(recomDrawable, null, null, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 30);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        recommendLayout.addView(recomText, params);
        previewHolder.add(recomText);
    }

    /**
     * Hands the move-to-top button to the base class.
     */
    @Override
    protected View getTopView() {
        return moveTopButton;
    }

    /**
     * Reads the intent. "bean" is read after "sid", so when both are present the bean's goodsId
     * wins. The InitStringFieldAsEmpty feature makes fastjson start String fields as empty strings
     * instead of null.
     */
    @Override
    protected void initData() {
        super.initData();
        previewHolder = new PreviewHolder(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sid")) {
                goodsId = intent.getStringExtra("sid");
            }
            if (intent.hasExtra("bean")) {
                detailBean = JSON.parseObject(intent.getStringExtra("bean"), TKDetailBean.class, Feature.InitStringFieldAsEmpty);
                goodsId = detailBean.getGoodsId();
            }
            if (intent.hasExtra("head")) {
                headInfo = (HeadConfig) intent.getSerializableExtra("head");
            }
        }
    }

    /**
     * Updates the indicator on every scroll frame as "position/total". For example, page 0 of 5
     * images shows "1/5", and a null list shows a total of 0.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (loopIndicatorText != null)
            loopIndicatorText.setText((position + 1) + "/" + (images == null ? 0 : images.size()));
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tk_activity_detail;
    }

    /**
     * 轮播图图片加载器
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path.toString()).placeholder(R.drawable.tk_ic_img_def).error(R.drawable.tk_ic_img_err).into(imageView);
        }
    }

    /**
     * Attaches the grid before any data exists. Load-more stays off until the first page succeeds,
     * and nested scrolling stays off until bindDetailData turns it on. The detail block and the
     * recommendation row are headers, and setHeaderAndEmpty keeps them visible alongside the empty
     * view. loadDetail is called last, so bound data always finds the adapter ready.
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();
        previewHolder.show();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomBarHeight;
        refreshLayout.setLayoutParams(params);
        recyclerView.setLayoutManager(new LockableGridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(scrollListener);
        sameGoodsAdapter = new DetailSameAdapter(R.layout.tk_detail_same_item, sameGoodsList);
        sameGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sameGoodsAdapter.isFirstOnly(true);
        sameGoodsAdapter.setEnableLoadMore(false);
        sameGoodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        sameGoodsAdapter.setOnItemChildClickListener(this);
        sameGoodsAdapter.setHeaderAndEmpty(true);
        sameGoodsAdapter.addHeaderView(headerView);
        sameGoodsAdapter.addHeaderView(recommendLayout);
        sameGoodsAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(sameGoodsAdapter);
        loadDetail();
    }

    /**
     * Increments the page before the request; the failure path in loadSameGoods does not roll it
     * back.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        pageNo++;
        loadSameGoods();
    }

    /**
     * Back buttons close the screen, the top button scrolls to position 0, and both pay buttons
     * and the coupon row start link conversion. The coupon row only gets this listener in
     * bindDetailData when it is shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tk_detail_backb || id == R.id.tk_detail_back) {
            finish();
        } else if (id == R.id.tk_detail_move_top) {
            recyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.tk_detail_btm_playout || id == R.id.tk_detail_btm_btn_layout) {
            convertCoupon();
        } else if (id == R.id.tk_detail_info_coplayout) {
            convertCoupon();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewHolder != null) {
            previewHolder.clear();
        }
    }

    /**
     * Opens another instance of this screen with only the similar item's id. Without a "bean"
     * extra, that instance fetches its own detail.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TKSameBean sameBean = sameGoodsList.get(position);
        if (sameBean != null) {
            Intent intent = new Intent(this, TKDetailActivity.class);
            intent.putExtra("sid", sameBean.getTao_id());
            intent.putExtra("fcode", 0);
            intent.putExtra("butie", 0);
            startActivity(intent);
        }
    }

    /**
     * Shows the overlay before the request so the user sees progress. Every path of
     * convertCouponLink hides it again or finishes the activity.
     */
    private void convertCoupon() {
        setLoadingVisible(true);
        convertCouponLink();
    }

    private void convertCouponLink() {
        // No conversion request is sent without an id, and the loading view goes again.
        if (TextUtils.isEmpty(goodsId)) {
            setLoadingVisible(false);
            return;
        }
        // On success the link is the first non-empty field, in order click URL, short URL, sclick
        // URL, item URL. For example, an empty click URL with a short URL present opens the short
        // URL. A null bean or a parse exception is routed to onFailure.
        GoodsApi.convertLink(goodsId, new SingleResultCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("高佣转链" + "onError:" + code + "/" + (e == null ? "未知错误" : e.getMessage()));
                setLoadingVisible(false);
                // On failure the coupon link already in the detail is used when there is one.
                // Without it, a product whose detail could not load shows a toast and closes the
                // screen; otherwise the user just stays on the page.
                if (detailBean != null && detailBean.getCouponLink() != null) {
                    openCouponLink(detailBean.getCouponLink());
                } else if (!detailAvailable) {
                    Util.toast("该商品已下架，去浏览其它商品吧");
                    finish();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Util.loge("convert() data:" + result);
                try {
                    TKConvertBean data = JSON.parseObject(result, TKConvertBean.class, Feature.InitStringFieldAsEmpty);
                    Util.loge("convert() TKConvertBean:" + result);
                    if (data != null) {
                        String link = data.getCoupon_click_url();
                        if (TextUtils.isEmpty(link)) {
                            link = data.getCoupon_short_url();
                        }
                        if (TextUtils.isEmpty(link)) {
                            link = data.getSclick_url();
                        }
                        if (TextUtils.isEmpty(link)) {
                            link = data.getItem_url();
                        }
                        openCouponLink(link);
                        setLoadingVisible(false);
                    } else onFailure("-1", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure("0", e);
                }
            }
        });
    }

    /**
     * Hands the link to Util.openTb. When no detail was bound, the activity finishes afterwards,
     * because the screen has nothing to show.
     */
    private void openCouponLink(String link) {
        Util.openTb(this, link);
        if (!detailAvailable) {
            finish();
        }
    }

    /**
     * A bean from the intent that has an id is bound straight away with no network call. Otherwise
     * goodsId is needed; an empty id shows "数据加载失败" and hides the overlay, leaving the grid
     * locked.
     */
    private void loadDetail() {
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getGoodsId())) {
            bindDetailData();
        } else {
            if (TextUtils.isEmpty(goodsId)) {
                Util.toast("数据加载失败");
                setLoadingVisible(false);
                return;
            }
            Util.loge("goodsId=" + goodsId);
            fetchDetail();
        }
    }

    /**
     * On failure detailAvailable becomes false and link conversion starts at once, so the user
     * leaves through a link or the screen closes. An empty result or a null parse is treated as a
     * failure with code "-1".
     */
    private void fetchDetail() {
        GoodsApi.getGoodsDetail(goodsId, new SingleResultCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("getTaoBaoGoodsDetail() " + "详情" + "onError:" + (e == null ? "" : e.getMessage()));
                setLoadingVisible(false);
                detailAvailable = false;
                convertCoupon();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Util.loge("getTaoBaoGoodsDetail() 商品详情:" + result);
                    if (!TextUtils.isEmpty(result)) {
                        TKDetailBean data = JSON.parseObject(result, TKDetailBean.class, Feature.InitStringFieldAsEmpty);
                        if (data != null) {
                            detailBean = data;
                            Util.loge("详情:" + result);
                            Util.loge("优惠券开始时间:" + detailBean.getCouponStartTime());
                            Util.loge("优惠券结束时间:" + detailBean.getCouponEndTime());
                            bindDetailData();
                            return;
                        }
                    }
                    onFailure("-1", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure("-1", e);
                }
            }
        });

    }

    /**
     * Runs once a detail bean is present. It clears the preview, hides the overlay and unlocks
     * scrolling through detailLoaded and nested scrolling. It then fills every header section from
     * the bean and finally requests the first page of similar goods.
     */
    private void bindDetailData() {
        previewHolder.clear();
        setLoadingVisible(false);
        recyclerView.setNestedScrollingEnabled(true);
        detailLoaded = true;

        detailBean.getId();
        float originalPrice = detailBean.getOriginalPrice();
        float actualPrice = detailBean.getActualPrice();

        // Ratio of actual to original price; for example, 45 / 60 gives 0.75, which is shown as
        // 7.5折 further down.
        float discount = Arith.div(actualPrice, originalPrice);

        float couponAmount = detailBean.getCouponPrice();
        String startTime = detailBean.getCouponStartTime();
        String endTime = detailBean.getCouponEndTime();

        // A positive rebate selects the share/pay pair in the bottom bar; zero or less hides them
        // and shows the single button with the after-coupon price.
        float fcode = Util.convertMoney(subsidyAmount);
        // After-coupon price is original minus coupon amount, for example 60 − 15 = 45. Wherever
        // it is shown, a result of zero or less prints as "0".
        float couponPrice = Arith.sub(originalPrice, couponAmount);
        if (fcode > 0) {
            priceHintText.setText("￥" + fcode);
            shareButton.setText(R.string.tk_dtl_btm_share1);
            shareHintText.setText("￥" + fcode);
            priceText.setText(R.string.tk_dtl_btm_order_return);
        } else {
            btmPayLayout.setVisibility(View.GONE);
            btmShareLayout.setVisibility(View.GONE);
            btmBtnLayout.setVisibility(View.VISIBLE);
            btmCopText.setText(R.string.tk_dtl_btm_without_cop);
            btmPriceText.setText("券后价￥" + (couponPrice <= 0 ? "0" : Arith.toString(couponPrice)));
        }

        // Falls back to the main picture, so the banner always gets at least one image.
        if ((images = detailBean.getImages()) == null) {
            images = new ArrayList<>();
        }
        if (images.size() <= 0) {
            images.add(detailBean.getMainPic());
        }
        banner.setImages(images);
        banner.start();
        // The size span starts at index 1, so "￥" keeps the normal size and only the digits are
        // drawn at 20 dp.
        SpannableString spannableString = new SpannableString("￥" + Arith.toString(actualPrice));
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(20, true);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(textSizeSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        originalPriceText.setText(spannableString);

        if (detailBean.getSpecialText() != null && !detailBean.getSpecialText().isEmpty()) {
            specialText.setVisibility(View.VISIBLE);
            specialText.setText(detailBean.getSpecialText().get(0));
        } else {
            specialText.setVisibility(View.GONE);
        }
        // When the bean has no reserve price, the original price is shown instead.
        String reservePrice = detailBean.getReservePrice();
        if (TextUtils.isEmpty(reservePrice)) {
            reservePrice = Arith.toString(originalPrice);
        }
        spannableString = new SpannableString("价格:￥" + reservePrice);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // "价格:￥" places "￥" at index 3, so the strike covers the symbol and digits while the "价格:"
        // label stays plain.
        spannableString.setSpan(strikethroughSpan, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        reservePriceText.setText(spannableString);

        SpannableString spannableStringTitle = TextViewHelper.setLeftImage(this, detailBean.getShopType() + "", detailBean.getTitle());
        titleText.setText(spannableStringTitle);

        expressText.setText("快递: " + detailBean.getFreeShipmentText());
        addressText.setText(detailBean.getProvcity());
        salesText.setText("月销量" + detailBean.getMonthSales() + "件");

        // The after-coupon price uses 22 dp bold digits, again leaving the "￥" at index 0
        // untouched.
        spannableString = new SpannableString("￥" + (couponPrice <= 0 ? "0" : Arith.toString(couponPrice)));
        textSizeSpan = new AbsoluteSizeSpan(22, true);
        styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(textSizeSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceValueText.setText(spannableString);
        // Scales the ratio to tenths and rounds half-up to one decimal; for example, 0.7533
        // becomes 7.533, which rounds to 7.5.
        BigDecimal discountTenths = new BigDecimal(discount * 10);
        float shownDiscount = discountTenths.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        discountText.setText(Arith.toString(shownDiscount) + "折");
        GradientDrawable tagDraw = new GradientDrawable();
        tagDraw.setColors(new int[]{
                getResources().getColor(R.color.tk_theme_start),
                getResources().getColor(R.color.tk_theme)
        });
        tagDraw.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        tagDraw.setCornerRadius(unitSize / 3);
        discountText.setBackground(tagDraw);

        // Builds two lines: the label, then "￥" followed by the amount in 20 dp bold appended as a
        // span.
        if (fcode > 0) {
            fcodeLayout.setVisibility(View.VISIBLE);
            spannableString = new SpannableString(Arith.toString(fcode));
            textSizeSpan = new AbsoluteSizeSpan(20, true);
            styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(textSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fcodeText.setText("下单后约返" + "\n￥");
            fcodeText.append(spannableString);
        } else
            fcodeLayout.setVisibility(View.GONE);

        // The coupon row appears and becomes clickable when there is either a rebate or a coupon.
        // The amount digits are drawn at 30 dp after the "￥".
        if (fcode > 0 || couponAmount > 0) {
            couponClickLayout.setOnClickListener(this);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponText.setLayoutParams(llParams);

            String couponStr = "￥" + Arith.toString(couponAmount);
            String dateRange = "---";
            if (startTime != null) {
                // Only a start time longer than 11 characters, meaning a full date-time, is cut to
                // a dotted date. The end time is converted on the same check, so it must use the
                // same pattern; shorter strings are shown unchanged.
                if (startTime.length() > 11) {
                    startTime = Util.formatDT("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", startTime).replace('-', '.');
                    endTime = Util.formatDT("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", endTime).replace('-', '.');
                }

                dateRange = startTime + "-" + endTime;
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(couponStr);
            textSizeSpan = new AbsoluteSizeSpan(30, true);
            spannableStringBuilder.setSpan(textSizeSpan, 1, couponStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponTimeText.setText(dateRange);
            couponText.setText(spannableStringBuilder);

            // A rebate-only row has no coupon, so the button is relabelled and the date range set
            // above is replaced by "---".
            if (couponAmount <= 0) {
                couponButton.setText("返利购买");
                couponTimeText.setText("---");
            }
        } else {
            couponClickLayout.setVisibility(View.GONE);
        }

        // The shop section is filled only when a shop name exists; otherwise its views keep their
        // layout defaults.
        if (!TextUtils.isEmpty(detailBean.getShopName())) {

            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(unitSize, unitSize);
            llParams.setMargins(5, 5, 10, 5);
            shopLogo.setLayoutParams(llParams);
            // A shop logo is loaded with 10 dp rounded corners and skips the memory cache. Without
            // a logo, a shopType of 1 picks one built-in icon and any other value picks the other.
            if (!TextUtils.isEmpty(detailBean.getShopLogo())) {
                CornerTransform transformation = new CornerTransform(this, Util.dip2px(this, 10));
                Glide.with(this).load(detailBean.getShopLogo()).skipMemoryCache(true)
                        .transform(transformation).into(shopLogo);
            } else {
                shopLogo.setImageResource(detailBean.getShopType() == 1 ?
                        R.drawable.tk_ic_tmall : R.drawable.tk_ic_tb);
            }
            shopTitleText.setText(detailBean.getShopName());
            String levelText = "";
            levelText += "等级: ";
            // Scores and the level that start with "-" are shown as dash placeholders instead of
            // the raw value.
            levelText += (detailBean.getShopLevel().startsWith("-") ? "- - -" : detailBean.getShopLevel()) + "    ";
            shopLevelText.setText(levelText);

            dsrScoreText.setText("宝贝描述: " + (detailBean.getDsrScore().startsWith("-") ? "-" : detailBean.getDsrScore()));
            sellerScoreText.setText("卖家服务: " + (detailBean.getShipScore().startsWith("-") ? "-" : detailBean.getShipScore()));
            logisticsScoreText.setText("物流服务: " + (detailBean.getServiceScore().startsWith("-") ? "-" : detailBean.getServiceScore()));
        }

        // The first similar-goods page is requested only now, after goodsId is known and the
        // header is bound.
        setEmptyState("", 1);
        loadSameGoods();
    }

    /**
     * Parses the response as a JSON array of items and converts it into display beans; an empty or
     * null list counts as a failure. On failure, an existing list is marked as having no more
     * data, while an empty list shows the empty state and turns load-more off. On success
     * load-more is turned on, and finishLoadMore closes the loading footer after 1500 ms.
     */
    private void loadSameGoods() {
        GoodsApi.getSameGoods(pageNo, pageSize, goodsId, new ListResultCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                super.onFailure(code, e);
                Util.loge("loadSameData() onError:" + code + " " + (e == null ? "" : e.getMessage()));
                if (sameGoodsList != null && sameGoodsList.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    setEmptyState("", 0, 1);
                    if (refreshLayout != null)
                        refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMore(1500);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Util.loge("loadSameData() onSuccess:" + result);

                try {
                    List<TKSameBean> list = BeanUtil.hdkGoodsItems2SameBeans(JSON.parseArray(result, TKHdkGoodsItem.class));
                    if (list == null || list.size() <= 0) {
                        onFailure("-1", null);
                        return;
                    }
                    // Page 1 gives the adapter a new list. Later pages add to the same list object
                    // the adapter already holds, so notifyDataSetChanged is enough.
                    if (pageNo == 1) {
                        sameGoodsList = list;
                        sameGoodsAdapter.setNewData(sameGoodsList);
                    } else {
                        sameGoodsList.addAll(list);
                        sameGoodsAdapter.notifyDataSetChanged();
                    }

                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMore(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure("-1", e);
                }
            }
        });
    }

    /**
     * Tolerates a null loadingView, since callbacks can call this at any point.
     */
    private void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Running total of vertical scroll since the grid appeared, built by adding up every dy; the
     * fade and the tabs both depend on it.
     */
    private int scrollOffset;
    /**
     * Alpha from the previous scroll event, from 0 to 255, used as the start value so each
     * animation continues from the last state.
     */
    private int lastAlpha = 0;

    /**
     * On each scroll the header fades by a quarter of the offset. The tab is picked against the
     * header height minus two units; with a header of 2000 px and unitSize 100 the threshold is
     * 1800 px. Reaching it checks headTitleC, and staying short of it checks headTitleA. The
     * isChecked tests avoid re-checking a button that is already on.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            updateHeaderAlpha(scrollOffset / 4);
            if (scrollOffset >= headerView.getMeasuredHeight() + -unitSize * 2) {
                if (!headTitleC.isChecked()) {
                    headTitleC.setChecked(true);
                }
            } else if (scrollOffset >= headerView.getMeasuredHeight() - unitSize * 2) {
                if (!headTitleB.isChecked()) {
                    headTitleB.setChecked(true);
                }
            } else {
                if (!headTitleA.isChecked()) {
                    headTitleA.setChecked(true);
                }
            }
        }

        // Only re-evaluated when the scroll state changes. The move-to-top button shows once the
        // offset reaches two screen heights.
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollOffset < screenHeight * 2) {
                moveTopButton.setVisibility(View.GONE);
            } else {
                moveTopButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clamps the value to the range 0 to 255, snapping values of 245 or more up to 255 and values
     * of 10 or less down to 0. An offset of 400 gives 100, and an offset of 1000 gives 250, which
     * snaps to 255. The back button animates to the inverse of the head bar's alpha, so one fades
     * in as the other fades out.
     */
    private void updateHeaderAlpha(int scrollY) {
        //标题透明度渐变
        if (scrollY >= 245) {
            scrollY = 255;
        } else if (scrollY <= 10) {
            scrollY = 0;
        }
        if (scrollY != 0 || scrollY != 255) {
            AlphaAnimation backAnimation = createAlphaAnimation(255 - lastAlpha, 255 - scrollY);
            backButton.startAnimation(backAnimation);
            AlphaAnimation headAnimation = createAlphaAnimation(lastAlpha, scrollY);
            headLayout.startAnimation(headAnimation);
        }
        lastAlpha = scrollY;
    }

    /**
     * A zero-length animation with fillAfter acts as an instant alpha change that persists; both
     * values pass through Util.formatAlpha.
     */
    private AlphaAnimation createAlphaAnimation(int fromAlpha, int toAlpha) {
        AlphaAnimation alphaAnim = new AlphaAnimation(Util.formatAlpha(fromAlpha), Util.formatAlpha(toAlpha));
        alphaAnim.setDuration(0);
        alphaAnim.setFillAfter(true);
        return alphaAnim;
    }

    /**
     * Reports no vertical scrolling until detailLoaded is set in bindDetailData, so the
     * placeholder content cannot be scrolled.
     */
    private class LockableGridLayoutManager extends GridLayoutManager {
        public LockableGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return detailLoaded ? super.canScrollVertically() : false;
        }
    }
}
