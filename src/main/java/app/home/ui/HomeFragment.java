/*
 * Builds a home screen from a themed header, a tab strip and a swipeable pager. Categories come
 * from the goods API into a static list shared by all instances and are cached as JSON in shared
 * preferences. Both adapters count that list plus one fixed web tab at index zero. initViews binds
 * views and starts the load, then setupViews styles the header and ties the pager to the indicator
 * so tabs and pages stay in step.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lib.json.util.JsonUtil;

import valvozo.sdk.HeadConfig;

import app.valvozo.api.GoodsApi;
import app.valvozo.callback.ListResultCallback;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zx.taokesdk.core.activity.TKH5Activity;
import com.zx.taokesdk.core.activity.TKSearchActivity;
import com.zx.taokesdk.core.base.BaseFragment;
import com.zx.taokesdk.core.bean.TKHdkSuperCategory;
import com.zx.taokesdk.core.bean.TkCatBean;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.SpUtil;
import com.zx.taokesdk.core.util.Util;
import com.zx.taokesdk.core.util.widget.HomeSearchBarView;
import com.zx.taokesdk.core.util.widget.magic.IPagerIndicator;
import com.zx.taokesdk.core.util.widget.magic.IPagerTitleView;
import com.zx.taokesdk.core.util.widget.magic.LinearIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicIndicator;
import com.zx.taokesdk.core.util.widget.magic.MagicNavAdapter;
import com.zx.taokesdk.core.util.widget.magic.MagicNavigator;
import com.zx.taokesdk.core.util.widget.magic.TabTitleView;
import com.zx.taokesdk.core.util.widget.magic.ViewPagerBinder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

  private HeadConfig config;
  /**
   * Static, so once any instance has loaded categories successfully, later instances skip the
   * network request; a failure that falls back to the cache leaves it false.
   */
  private static boolean catsLoaded = false;
  HomeSearchBarView searchBar;
  LinearLayout headerLayout;
  ScrollView scrollView;
  MagicIndicator magicIndicator;
  ViewPager viewPager;
  ImageView scrollButton;

  /**
   * Static and shared across instances; the pager and tab adapters read it directly, so each
   * replacement is followed by a notify on both adapters.
   */
  private static List<TkCatBean> categories = new ArrayList<>();
  private HomePagerAdapter pagerAdapter;

  @Override protected int getLayoutId() {
    return R.layout.tk_fg_home;
  }

  @Override protected View getFloatView() {
    return null;
  }

  public HomeFragment() {
    this(null);
  }

  /**
   * 构造函数
   *
   * @param config 顶部配置，null 则采用默认配置(背景#FF0000,icon #FFFFFF,文字 #FFFFFF)
   */
  public HomeFragment(HeadConfig config) {
    super();
    if (config == null) {
      this.config = new HeadConfig(Color.RED, Color.WHITE, Color.WHITE);
    } else {
      this.config = config;
    }
  }

  /**
   * Opens the in-app web screen; the header config is passed along so that screen can match the
   * home theme, and for_result is always set to true.
   */
  private void openH5Page(String url, String title, boolean fullScreen) {
    Intent intent = new Intent(getActivity(), TKH5Activity.class);
    Util.loge(title + ":" + url);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    intent.putExtra("fullScreen", fullScreen);
    intent.putExtra("for_result", true);
    if (config != null) intent.putExtra("head", config);
    startActivity(intent);
  }

  @Override protected void initViews() {
    super.initViews();
    headerLayout = rootView.findViewById(R.id.tk_main_header);
    searchBar = rootView.findViewById(R.id.tk_home_main_search_layout);
    scrollButton = rootView.findViewById(R.id.tk_main_scroll_btn);
    scrollButton.setOnClickListener(view -> {
      openH5Page("https://mall.example/mall/classify/classify?", "超级分类", false);
    });
    scrollView = rootView.findViewById(R.id.tk_main_scroll_view);
    magicIndicator = rootView.findViewById(R.id.tk_main_magic_indicator);
    viewPager = rootView.findViewById(R.id.tk_main_view_pager);
    initCatData();
  }

  @Override protected void setupViews() {
    super.setupViews();

    searchBar.setBackgroundColor(config.getThemeColor());
    searchBar.setOnClickListener(this);
    int statusH = statusBarHeight / 4;
    headerLayout.setBackgroundColor(config.getThemeColor());
    int searchBarH = searchBar.getSearchBarHeight();
    headerLayout.setLayoutParams(
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    );
    headerLayout.setPadding(
        0, config != null && config.isEnabled() ? statusBarHeight : 0, 0, 0);

    Drawable drawable = getResources().getDrawable(R.drawable.tk_ic_load_more);
    // The icon is square with side barHeight / 2.5, cast down to int; a bar height of 100 px gives
    // a 40 px icon, and the button's layout params below use the same size.
    drawable.setBounds(0, 0, (int) (barHeight / 2.5), (int) (barHeight / 2.5));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      drawable.setTint(config.getBackgroundColor());
    }
    scrollButton.setImageDrawable(drawable);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        (int) (barHeight / 2.5), (int) (barHeight / 2.5)
    );
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.setMargins(6, 3, 8, 0);
    scrollButton.setLayoutParams(layoutParams);

    scrollView.setHorizontalFadingEdgeEnabled(false);
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.setVerticalFadingEdgeEnabled(false);
    scrollView.setVerticalScrollBarEnabled(false);
    RelativeLayout.LayoutParams scrollLayoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
    scrollLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tk_main_scroll_btn);
    scrollView.setLayoutParams(scrollLayoutParams);

    pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(this);
    viewPager.setCurrentItem(0);

    MagicNavigator magicNavigator = new MagicNavigator(getContext());
    magicNavigator.setAdapter(navAdapter);
    magicIndicator.setNavigator(magicNavigator);

    // Binding makes the indicator and the pager follow each other; the final notify makes the
    // pager recount its pages against the current category list.
    ViewPagerBinder.bind(magicIndicator, viewPager);
    pagerAdapter.notifyDataSetChanged();
  }

  // Loads the categories unless they were already loaded; on failure falls back to the cached copy
  private void initCatData() {
    // Requests again whenever the static flag is unset or the list is empty, so a cache-only
    // fallback from an earlier run is retried.
    if (!catsLoaded || categories == null || categories.size() <= 0) {
      GoodsApi.loadCategories(new ListResultCallback() {
        @Override public void onFailure(String code, Exception e) {
          super.onFailure(code, e);
          Util.loge("initCatData() onError:" + code + " " + e.getMessage());
          // Fallback path: reuses the last JSON saved under pre_cats_data; if nothing is cached or
          // it parses to an empty list, the current categories and tabs stay unchanged.
          String preValue = SpUtil.getString(ADHelper.getContext(), "pre_cats_data");
          if (!TextUtils.isEmpty(preValue)) {
            List<TKHdkSuperCategory> catList = JsonUtil.parseList(preValue, TKHdkSuperCategory.class);
            if (catList != null && catList.size() > 0) {
              categories = BeanUtil.hdkCategoryToTkCatList(catList);
              pagerAdapter.notifyDataSetChanged();
              navAdapter.notifyDataSetChanged();
              SpUtil.setValue(ADHelper.getContext(), "pre_cats_data", preValue);
            }
          }
        }

        @Override public void onSuccess(String data) {
          Util.loge("initCatData() onSuccess:" + data);
          super.onSuccess(data);
          try {
            // An empty payload is reported as code -1 and any parse or conversion exception as
            // code -2; both are routed to onFailure so the cached copy is tried.
            if (!TextUtils.isEmpty(data)) {
              List<TKHdkSuperCategory> catList = JsonUtil.parseList(data, TKHdkSuperCategory.class);
              if (catList != null && catList.size() > 0) {
                categories = BeanUtil.hdkCategoryToTkCatList(catList);
                pagerAdapter.notifyDataSetChanged();
                navAdapter.notifyDataSetChanged();
                // The raw JSON is cached only after it parsed into at least one category, so a bad
                // response never overwrites a good cache.
                SpUtil.setValue(ADHelper.getContext(), "pre_cats_data", data);
                catsLoaded = true;
              }
            } else {
              onFailure("-1", new Exception("data is null"));
            }
          } catch (Exception e) {
            e.printStackTrace();
            onFailure("-2", e);
          }
        }
      });
    }
  }

  /**
   * Supplies the tab strip; its count is kept equal to the pager's count so tab i always matches
   * page i.
   */
  private MagicNavAdapter navAdapter = new MagicNavAdapter() {
    @Override public int getCount() {
      return categories.size() + 1;
    }

    @Override public IPagerIndicator getIndicator(Context context) {
      LinearIndicator indicator = new LinearIndicator(context);
      indicator.setMode(LinearIndicator.MODE_WRAP_CONTENT);
      indicator.setColors(config.getTextColor());
      indicator.setLineHeight(8);
      indicator.setRoundRadius(8);
      return indicator;
    }

    // Tab 0 is the fixed featured tab, and other indexes map to categories[index - 1]. With 3
    // categories there are 4 tabs, and tab 2 shows the name from categories.get(1). Unselected
    // titles use the config background color, and selected ones use the text color in bold.
    @Override public IPagerTitleView getTitleView(Context context, int index) {
      TabTitleView titleView = new TabTitleView(context);
      titleView.setNormalColor(config.getBackgroundColor());
      titleView.setSelectedColor(config.getTextColor());
      titleView.setNormalSize(16);
      titleView.setSelectedSize(16);
      titleView.setSelectedStyle(Typeface.BOLD);
      if (index == 0) {
        titleView.setText("精选");
      } else {
        titleView.setText(categories.get(index - 1).getCname());
      }

      // index is captured per view, so clicking a title jumps the pager straight to its page.
      titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
      titleView.setBackgroundColor(Color.TRANSPARENT);
      return titleView;
    }
  };

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Dispatches by the integer tag the clicked view carries; only the search bar's tag does
   * anything, opening the search screen, while tags 0 and 1 are no-ops.
   */
  @Override public void onClick(View view) {
    int tag = (int) view.getTag();
    switch (tag) {
      case 0:
        break;
      case 1:
        break;
      case HomeSearchBarView.TAG_SEARCH:
        getActivity().startActivity(new Intent(getContext(), TKSearchActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * Builds pages lazily: position 0 is a web fragment for a fixed start URL using the home header
   * config, and every later position is a category page for categories[position - 1].
   */
  private class HomePagerAdapter extends FragmentPagerAdapter {

    private SparseArray<RxFragment> pageFragments = new SparseArray<>();

    public HomePagerAdapter(@NonNull FragmentManager fm) {
      super(fm);
    }

    @NonNull @Override public Fragment getItem(int position) {
      RxFragment baseFragment = null;
      if (position == 0) {
        baseFragment =
            new H5Fragment("https://h5.example/tkSdk/", config);
      } else {
        baseFragment =
            CategoryFragment.newInstance(position, categories.get(position - 1));
      }
      pageFragments.append(position, baseFragment);
      return baseFragment;
    }

    /**
     * Using the position as the id means the fragment manager finds an already added fragment by
     * this id, so getItem runs only for positions it has not created yet.
     */
    @Override public long getItemId(int position) {
      return position;
    }

    @Override public int getCount() {
      return categories.size() + 1;
    }
  }
}
