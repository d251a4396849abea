/*
 * Exercises FeedbackManager's send, queue and check cycle against the server started by
 * ZYTests.start. A sent feedback's id is kept in the SP_FEEDBACK_LIST preference, and
 * checkNextFeedback asks for its reply and drops the id once a reply is shown. queued reads that
 * preference as one string, so a test can look for an id with contains. tearDown turns the auto
 * manager off again, since setAutoManager changes shared state.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.https.cb.FeedbackCallback;
import com.by.zhangying.adhelper.https.cb.FeedbackDefaults;
import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.server.ZYServer;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Feedback sent through FeedbackManager, and the support reply shown once it exists. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    @Before
    public void setUp() {
        ZYTests.start();
    }

    @After
    public void tearDown() {
        FeedbackManager.setAutoManager(false);
    }

    private static String queued() {
        // If getString returns null, String.valueOf turns it into the text null, so contains never
        // meets a null.
        return String.valueOf(SharedPreUtils.getInstance().getString(FeedbackManager.SP_FEEDBACK_LIST));
    }

    @Test
    public void sentFeedbackIsCheckedUntilItsReplyIsShown() {
        // A resumed activity is set up first so that a reply dialog has somewhere to show.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        String[] fid = new String[1];
        FeedbackManager.feedback("The remote does not pair", "ann@example.com", new FeedbackCallback() {
            @Override
            public void onSuccess(String data) {
                fid[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                fid[0] = "error " + code;
            }
        });
        // The wait covers the id being queued, not just the callback, so the check below finds it.
        // An error leaves error text in fid that never appears in the queue, so the wait would not
        // succeed.
        ZYTests.until(() -> fid[0] != null && queued().contains(fid[0]));
        FeedbackManager.setAutoManager(true);

        // No reply yet: the check comes back empty and the id stays queued.
        int[] empty = new int[1];
        FeedbackManager.checkNextFeedback(new FeedbackManager.OnFeedbackAutoListener() {
            @Override
            public void onFeedbackEmpty() {
                empty[0]++;
            }
        });
        ZYTests.until(() -> empty[0] == 1);
        assertTrue(queued().contains(fid[0]));

        // With the reply, the default listener shows it on the current activity.
        ZYServer.reply(fid[0], "Hold the power key for five seconds.");
        // The no-argument form relies on the default listener to show the reply.
        FeedbackManager.checkNextFeedback();
        // Both the dialog appearing and the id leaving the queue are awaited, since they need not
        // happen together.
        ZYTests.until(() -> ShadowDialog.getLatestDialog() != null && !queued().contains(fid[0]));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.text)).getText().toString();
        // The text puts the question and the answer on separate lines with Q: and A: prefixes.
        assertEquals("Q: The remote does not pair\nA: Hold the power key for five seconds.", text);
    }

    /** A reply taller than two thirds of the screen scrolls inside a view capped at that height. */
    @Test
    public void longReplyScrollsWithinTwoThirdsOfTheScreen() {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        FeedbackBean bean = new FeedbackBean();
        bean.setQ("The remote does not pair");
        bean.setA(String.join("\n", Collections.nCopies(100, "Hold the power key for five seconds.")));
        // The dialog is shown directly from the bean, and idling the main looper lets it lay out
        // before its height is read.
        FeedbackDefaults.onFeedbackShowDialog(null, null, bean);
        shadowOf(Looper.getMainLooper()).idle();
        View scroll = ShadowDialog.getLatestDialog().findViewById(R.id.scroll_view);
        // One hundred answer lines exceed any screen, so the height must be capped at two thirds,
        // in integer arithmetic. For example, a 1920 px screen allows at most 1280 px; the message
        // prints the measured height.
        assertTrue(scroll.getHeight() + " px", scroll.getHeight() <= ADUtil.Spec.getScreenHeight() * 2 / 3);
    }
}
