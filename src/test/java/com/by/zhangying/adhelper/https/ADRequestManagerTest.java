/*
 * Checks ADRequestManager's switch and news requests against the local ZYServer, which is started
 * before each test. Answers land in a two-slot array: slot 0 holds the parsed object or the
 * failure code, slot 1 the failure message. Tests poll slot 0 until it is non-null. The switch
 * request also updates the AD status flags, so tearDown restores the server's availability and
 * switch values and resets those flags.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.cb.ZYBaseCallback;
import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnNewsListener;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.by.zhangying.adhelper.server.ZYServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The remote ad switch, asked the way LauncherActivity asks it. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ADRequestManagerTest {

    /**
     * JUnit builds a new instance for each test method, so this array starts empty every time.
     */
    private final Object[] result = new Object[2];
    private final OnZYOFFListener listener = new OnZYOFFListener() {
        @Override
        public void onZYOffSuccess(ZYOFF zyoff) {
            result[0] = zyoff;
        }

        @Override
        public void onZYOffFail(int code, String msg) {
            result[0] = code;
            result[1] = msg;
        }
    };

    @Before
    public void setUp() {
        ZYServer.start();
    }

    @After
    public void tearDown() {
        ZYServer.setAvailable(true);
        ZYServer.setSwitch("c", 1);
        ZYServer.setSwitch("m", 0);
        AD.close(AD.STATUS_TK_OFF);
        AD.open(AD.STATUS_JRTT_OFF_SINGLE);
        AD.open(AD.STATUS_TENCENT_OFF);
    }

    @Test
    public void switchValueZeroTurnsThatNetworkOff() {
        // c at 0 must surface as getCsj 0 and close STATUS_JRTT_OFF_SINGLE, while the status not
        // switched off stays open. The same answer also sets AD_TK_OFF and clears NEED_INIT.
        ZYServer.setSwitch("c", 0);
        ZYServer.setSwitch("m", 1);
        ADRequestManager.getInstance().requestZYOFF(listener, "YOUR_ZYOFF_APP_ID");
        ZYTests.until(() -> result[0] != null);

        assertTrue(result[0] instanceof ZYOFF);
        assertEquals(0, ((ZYOFF) result[0]).getData().getCsj());
        assertTrue(AD.isClose(AD.STATUS_JRTT_OFF_SINGLE));
        assertTrue(AD.isOpen(AD.STATUS_TENCENT_OFF));
        assertTrue(AD.AD_TK_OFF);
        assertFalse(AD.NEED_INIT);
    }

    /** A callback that takes its type through a generic base still parses into the leaf's type. */
    @Test
    public void genericBaseCallbackParsesIntoTheLeafType() {
        // The anonymous subclass names ZYOFF only as ZYBaseCallback's type argument. onNext must
        // still parse the body into a ZYOFF rather than reach onError.
        new ZYBaseCallback<ZYOFF>() {
            @Override
            public void onSuccess(ZYOFF data) {
                result[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                result[0] = code;
            }
        }.onNext("{\"code\":1,\"data\":{\"t\":1}}");
        // If the type check fails, the message prints whatever arrived, such as an error code.
        assertTrue(String.valueOf(result[0]), result[0] instanceof ZYOFF);
        assertEquals(1, ((ZYOFF) result[0]).getData().getTx());
    }

    @Test
    public void timedRequestSendsItsTimeoutsAndStillReachesTheSwitch() {
        // The two trailing 3s are passed as the request's timeouts. The answer must still be a
        // ZYOFF with getTx 1.
        ADRequestManager.getInstance().requestZYOFF(listener, "YOUR_ZYOFF_APP_ID", 3, 3);
        ZYTests.until(() -> result[0] != null);

        // result[1] is used as the message, so a failure's text shows if one came back instead.
        assertTrue(String.valueOf(result[1]), result[0] instanceof ZYOFF);
        assertEquals(1, ((ZYOFF) result[0]).getData().getTx());
    }

    @Test
    public void serverDownReportsFailureAndKeepsTheSwitches() {
        // With the server unavailable, setting c to 0 must not take effect: the failure code is -1
        // and STATUS_JRTT_OFF_SINGLE stays open.
        ZYServer.setAvailable(false);
        ZYServer.setSwitch("c", 0);
        ADRequestManager.getInstance().requestZYOFF(listener, "YOUR_ZYOFF_APP_ID");
        ZYTests.until(() -> result[0] != null);

        assertEquals(-1, result[0]);
        assertTrue(AD.isOpen(AD.STATUS_JRTT_OFF_SINGLE));
    }

    @Test
    public void newsOfTheAskedTypeReachesTheListener() {
        // Two items of different types are queued, so asking for one type must return exactly one.
        ZYServer.addNews(ADRequestManager.NEWS_TYPE_KEJI);
        ZYServer.addNews(ADRequestManager.NEWS_TYPE_TIYU);
        ADRequestManager.getInstance().requestNews(ADRequestManager.NEWS_TYPE_KEJI, new OnNewsListener() {
            @Override
            public void onNewsSuccess(List<News.ResultBean.DataBean> data) {
                result[0] = data;
            }

            @Override
            public void onNewsFail(int code, String msg) {
                result[0] = code;
                result[1] = msg;
            }
        });
        ZYTests.until(() -> result[0] != null);

        assertTrue(String.valueOf(result[1]), result[0] instanceof List);
        assertEquals(1, ((List<News.ResultBean.DataBean>) result[0]).size());
    }
}
