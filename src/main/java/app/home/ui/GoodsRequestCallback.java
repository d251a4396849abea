/*
 * Receives the result of one goods request for a CategoryFragment and writes it back into the
 * fragment's fields. Failures, including empty results, schedule a delayed retry through
 * RetryTask, up to three times. A success replaces the list on page 1 and appends to it on later
 * pages.
 */
package app.home.ui;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import app.valvozo.callback.ListResultCallback;

import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKValvozoBean;
import com.zx.taokesdk.core.util.BeanUtil;
import com.zx.taokesdk.core.util.Util;

import java.util.List;

/**
 * Handles one goods request. retryCount counts the retries, starting at 0.
 */
class GoodsRequestCallback extends ListResultCallback {

  final CategoryFragment fragment;
  final int retryCount;

  GoodsRequestCallback(CategoryFragment fragment, int retryCount) {
    this.fragment = fragment;
    this.retryCount = retryCount;
  }

  @Override public void onFailure(String code, Exception e) {
    super.onFailure(code, e);
    String message = e != null ? e.getMessage() : null;
    Util.loge("getHdkSubcatList() onError:" + code + " " + message);

    // Counts 0, 1 and 2 each schedule another request 800 ms later. At 3 it stops and shows the
    // empty state if nothing is loaded. If a category-name query says the data is finished, the
    // keyword moves to the subcategory at index retryCount.
    if (retryCount < 3) {
      Util.loge("getHdkSubcatList() onError retry next");

      if (this.fragment.useCategoryName && message != null && message.contains("数据已获取完毕")) {
        if (retryCount < fragment.category.getSubcategories().size()) {
          fragment.keyword = fragment.category.getSubcategories().get(retryCount).getSubcname();
        }
      }

      // The Handler binds to the current thread's looper. RetryTask then makes a new request with
      // retryCount + 1.
      new Handler().postDelayed(new RetryTask(this), 800);
      return;
    }

    if (fragment.goodsList == null
        || fragment.goodsList.size() <= 0) {
      fragment.showEmptyState("", 0, 1);
    }
    if (fragment.refreshLayout != null) {
      // Ends load-more after 500 ms, marked as successful with no more data.
      fragment.refreshLayout.finishLoadMore(500, true, true);
    }
  }

  @Override public void onSuccess(String list) {
    Util.loge("getHdkSubcatList() onSuccess:" + list);

    List<TKHdkGoodsItem> goodsItems = JSON.parseArray(list, TKHdkGoodsItem.class);
    List<TKValvozoBean> items = BeanUtil.hdkGoodsItems2ValvoZoBeans(goodsItems);
    if (items != null && items.size() > 0) {
      // On page 1, a category-name query that returns fewer than 4 items triggers a second request
      // using the selected subcategory's name. These items are still shown in the meantime.
      if (fragment.useCategoryName
          && fragment.pageIndex == 1
          && items.size() < 4) {
        fragment.keyword = fragment.subshows.get(fragment.selectedSubIndex).getSubcname();
        fragment.subCategoryAdapter.notifyDataSetChanged();
        fragment.tryLoadData();
        fragment.useCategoryName = false;
      }

      // Page 1 replaces the list object, and setNewData hands that same object to the adapter so
      // later appends show up.
      if (fragment.pageIndex == 1) {
        fragment.goodsList = items;
        fragment.goodsAdapter.setNewData(fragment.goodsList);
      } else {
        fragment.goodsList.addAll(items);
        fragment.goodsAdapter.notifyDataSetChanged();
      }
      if (fragment.refreshLayout != null) {
        fragment.refreshLayout.setEnableLoadMore(true);//是否开启上拉加载功能
        fragment.refreshLayout.finishLoadMore(500);
      }
    } else {
      // A null or empty list is treated as a failure and goes through the retry path.
      onFailure("-1", null);
    }
  }
}
