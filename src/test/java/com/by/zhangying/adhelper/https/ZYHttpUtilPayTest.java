/*
 * Exercises ZYHttpUtil's product list, order and order-history calls for a user from
 * ZYTests.register. A product added to ZYServer is listed, ordered and then found in the history
 * with pstatus 0. A type with no products ends in onEmpty, and a token other than the user's ends
 * in onError with 4001. Each callback stores the list, "empty" or the error code in an array slot
 * that ZYTests.until polls. The unchecked casts assume the success branch ran, so any other
 * outcome fails the test with a ClassCastException.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.by.zhangying.adhelper.https.cb.PayCallback;
import com.by.zhangying.adhelper.https.cb.PayHistoryCallback;
import com.by.zhangying.adhelper.https.cb.PayListCallback;
import com.by.zhangying.adhelper.https.entity.PayHistoryBean;
import com.by.zhangying.adhelper.https.entity.PayListBean;
import com.by.zhangying.adhelper.https.entity.PayResultBean;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.server.ZYServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Products, an order and the order history: an order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ZYHttpUtilPayTest {

    @Test
    public void orderedProductStaysUnpaid() {
        UserBean user = ZYTests.register("13800000010", "secret10", null);
        // The first argument, 1, matches the "1" passed to payList below, so the list comes back
        // with this product first.
        ZYServer.addProduct(1, "vip_month", "VIP month", 600);
        Object[] list = new Object[1];
        ZYHttpUtil.getInstance().payList("1", user.getUid(), user.getDtoken(), new PayListCallback() {
            @Override
            public void onSuccess(List<PayListBean> data) {
                list[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                list[0] = code;
            }

            @Override
            public void onEmpty() {
                list[0] = "empty";
            }
        });
        ZYTests.until(() -> list[0] != null);
        PayListBean product = ((List<PayListBean>) list[0]).get(0);
        assertEquals("vip_month", product.getPid());

        Object[] order = new Object[1];
        ZYHttpUtil.getInstance().pay("1", product.getPid(), user.getUid(), user.getDtoken(), new PayCallback() {
            @Override
            public void onSuccess(PayResultBean data) {
                order[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                order[0] = code;
            }
        });
        ZYTests.until(() -> order[0] != null);
        // The order id from pay is kept so the history entry can be matched against it.
        String oid = ((PayResultBean) order[0]).getOid();

        Object[] history = new Object[1];
        ZYHttpUtil.getInstance().payHistory("1", user.getUid(), user.getDtoken(), new PayHistoryCallback() {
            @Override
            public void onSuccess(List<PayHistoryBean> data) {
                history[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                history[0] = code;
            }

            @Override
            public void onEmpty() {
                history[0] = "empty";
            }
        });
        ZYTests.until(() -> history[0] != null);
        PayHistoryBean bought = ((List<PayHistoryBean>) history[0]).get(0);
        assertEquals(oid, bought.getOid());
        // The history's first entry must be the order just placed, with pstatus 0 for an order
        // never paid for.
        assertEquals(0, bought.getPstatus());
    }

    @Test
    public void noProductsOfTheTypeIsEmptyAndAStaleSessionAnError() {
        UserBean user = ZYTests.register("13800000011", "secret11", null);
        // One slot per request: both are in flight at once, and the wait ends only when both
        // callbacks have written.
        Object[] out = new Object[2];
        ZYHttpUtil.getInstance().payList("7", user.getUid(), user.getDtoken(), pageInto(out, 0));
        ZYHttpUtil.getInstance().payList("1", user.getUid(), "stale-session", pageInto(out, 1));
        ZYTests.until(() -> out[0] != null && out[1] != null);
        assertEquals("empty", out[0]);
        assertEquals(4001, out[1]);
    }

    /**
     * Same three outcomes as the first test's callbacks, but writing slot i so two requests can
     * share one array.
     */
    private static PayListCallback pageInto(Object[] out, int i) {
        return new PayListCallback() {
            @Override
            public void onSuccess(List<PayListBean> data) {
                out[i] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                out[i] = code;
            }

            @Override
            public void onEmpty() {
                out[i] = "empty";
            }
        };
    }
}
