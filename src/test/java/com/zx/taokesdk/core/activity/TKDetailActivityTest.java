/*
 * Opens the goods detail screen through BaseJsUtil.openDetail and waits for the goods server's
 * answer. For a known id, it checks the title, the price after the coupon and the discount. It
 * also checks the similar-goods list and that the coupon layout is shown when a row is rebound.
 * The buy buttons show a toast until the shopping app's package is installed and open that app's
 * browser activity afterwards. An unknown id must close the page with a toast.
 */
package com.zx.taokesdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.https.ZYTests;
import com.by.zhangying.adhelper.R;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.other.brva.BaseQuickAdapter;
import com.zx.taokesdk.core.util.BaseJsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class TKDetailActivityTest {

    @Before
    public void setUp() {
        Shop.init();
    }

    private static TKDetailActivity open(String goodsId) {
        android.app.Activity host = Shop.host();
        new BaseJsUtil(host, null).openDetail(goodsId);
        return Shop.next(host);
    }

    @Test
    public void showsGoodsWithSimilarGoodsAndOpensConvertedLink() {
        TKDetailActivity activity = open("g1005");
        RecyclerView list = activity.findViewById(R.id.tk_detail_recycler);
        ZYTests.until(() -> !Shop.data(list).isEmpty());
        assertTrue(text(activity, R.id.tk_detail_info_title).endsWith("复古 女装 T恤2号"));
        assertEquals("券后价￥28.9", text(activity, R.id.tk_detail_btm_price)); // 38.9 less a 10 coupon
        // 28.9 / 38.9 ≈ 0.743, so the discount is shown as 7.4.
        assertEquals("7.4折", text(activity, R.id.tk_detail_info_discount));
        assertEquals("g1004", ((TKSameBean) Shop.data(list).get(0)).getTao_id()); // same sub-category first
        RecyclerView.Adapter adapter = list.getAdapter();
        // Adapter positions count header views, so the first data row is at the header count and
        // not at 0.
        int first = ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        // One holder is bound twice, first to a row without a coupon and then to a row with one,
        // so the check fails if binding does not make the coupon layout visible again.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first); // g1004, no coupon
        adapter.bindViewHolder(row, first + 1); // g1006, a coupon of 20
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tk_detail_same_coupon_layout).getVisibility());

        // The shopping app is not installed yet, so this tap must only show the install toast.
        activity.findViewById(R.id.tk_detail_info_coplayout).performClick();
        ZYTests.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先安装手机淘宝APP", ShadowToast.getTextOfLatestToast());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering the package with the shadow package manager makes the app look installed for
        // the next tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        activity.findViewById(R.id.tk_detail_btm_btn_layout).performClick();
        // A one-item array lets the lambda store the intent it found while the wait runs.
        Intent[] opened = new Intent[1];
        ZYTests.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.taobao.browser.BrowserActivity", opened[0].getComponent().getClassName());
        assertTrue(opened[0].getDataString().contains("coupon/click?id=g1005")); // coupon link first
    }

    @Test
    public void goodsTheServerDoesNotKnowClosesThePage() {
        TKDetailActivity activity = open("g9999");
        // Waiting on isFinishing means the screen must close by itself after the lookup fails.
        ZYTests.until(activity::isFinishing);
        assertEquals("该商品已下架，去浏览其它商品吧", ShadowToast.getTextOfLatestToast());
    }

    private static String text(TKDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
