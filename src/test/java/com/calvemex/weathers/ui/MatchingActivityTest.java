/*
 * Opens the model-matching screen for brand 索尼 with id 7 and device type 2, then feeds its
 * callbacks by hand: onXinghaoList gets a two-model list and onOtherDevice gets IR data. The tests
 * step through models with the next button, answer the yes or no question after a test code, and
 * confirm each step in a dialog. Along the way they check the counter, the saved model key, the
 * stored Remote and the MovieActivity intent. The last test lets the real requests fail to check
 * the error path.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.entity.RemoteXinghao;
import com.calvemex.weathers.ui.activity.MatchingActivity;
import com.calvemex.weathers.ui.activity.MovieActivity;
import com.calvemex.weathers.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import zsyk.con.R;

/** The repository's replies (model list, IR data) are handed to the screen's callbacks directly. */
@RunWith(RobolectricTestRunner.class)
public class MatchingActivityTest {

    private MatchingActivity activity;
    /**
     * Two models: bn 01 with id k1 and bn 02 with id k2; the second one is what gets saved.
     */
    private final List<RemoteXinghao> models = Arrays.asList(model("01", "k1"), model("02", "k2"));

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchingActivity.class)
                .putExtra("name", "索尼").putExtra("brandId", "7").putExtra("deviceId", 2);
        activity = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
    }

    private static RemoteXinghao model(String bn, String id) {
        RemoteXinghao model = new RemoteXinghao();
        model.setBn(bn);
        model.setId(id);
        return model;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * dktyvi is the confirm button of whatever dialog the last click opened; a step takes effect
     * only once it is pressed.
     */
    private void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dktyvi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.zfqvv3)).getText().toString();
    }

    /**
     * Hands a reply straight to the activity, as the IR data request for the current model would.
     */
    private void irReply() {
        OtherDevice reply = new OtherDevice();
        reply.setIrdata("0,9000,4500,560");
        activity.onOtherDevice(reply);
    }

    @Test
    public void stepsToTheNextModelAndYesSavesTheRemoteAndOpensItsScreen() {
        assertEquals("添加电视遥控器", ((TextView) activity.findViewById(R.id.gvdbm5)).getText().toString());
        activity.onXinghaoList(models);
        assertEquals("正在尝试遥控器型号(1/2)", counter());
        // Next, then confirm; the counter moves only once the list is handed in again.
        click(R.id.qibbdj);
        confirmLatestDialog();
        activity.onXinghaoList(models);
        assertEquals("正在尝试遥控器型号(2/2)", counter());
        // Reaching the second model already stores its id k2 under the key 702, before any test
        // code is asked for.
        assertEquals("k2", PrefsHelper.getInstance().getString("702"));

        click(R.id.bwuud0);
        // bwuud0 asks for the test code, and the reply makes the yes or no question vrdfe4
        // visible.
        irReply();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vrdfe4).getVisibility());
        // Confirming yes saves a Remote and opens MovieActivity with that model's id and the same
        // key.
        click(R.id.gocvb4);
        confirmLatestDialog();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k2", started.getStringExtra("kfid"));
        assertEquals("702", started.getStringExtra("bn"));
        assertEquals("索尼电视", started.getStringExtra("deviceTitle"));
        assertTrue(activity.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        // Exactly one Remote is stored, with type 2, the device id the screen was opened with.
        List<Remote> saved = RemoteDb.getInstance(context).searAll();
        assertEquals(1, saved.size());
        assertEquals("索尼电视", saved.get(0).getTitle());
        assertEquals(2, saved.get(0).getType());
        assertEquals("k2", saved.get(0).getKfid());
    }

    @Test
    public void noAfterTheLastModelHidesTheQuestionAndWrapsToTheFirst() {
        activity.onXinghaoList(models);
        click(R.id.qibbdj);
        confirmLatestDialog();
        activity.onXinghaoList(models);
        irReply();
        // Confirming no after the last model hides the question, and the next list shows model 1
        // of 2, so the position wrapped.
        click(R.id.qjgsb1);
        confirmLatestDialog();
        assertEquals(View.GONE, activity.findViewById(R.id.vrdfe4).getVisibility());
        activity.onXinghaoList(models);
        assertEquals("正在尝试遥控器型号(1/2)", counter());
        for (int i = 0; i < 3; i++) { // next three times before the list comes back: past the last model
            click(R.id.qibbdj);
            confirmLatestDialog();
        }
        activity.onXinghaoList(models);
        assertEquals("正在尝试遥控器型号(1/2)", counter());
    }

    @Test
    public void aFailedTestCodeRequestShowsTheErrorAndClosesTheLoadingDialog() throws Exception {
        CoreTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // the model list fails too
        // Clearing the toast shadow lets the next wait see only the test-code failure.
        ShadowToast.reset();
        activity.onXinghaoList(models);
        // The looper is not idled here, so the progress dialog is caught while the request is
        // still out.
        activity.findViewById(R.id.bwuud0).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        CoreTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络拥堵，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failure must close the loading dialog and leave the question hidden.
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.vrdfe4).getVisibility());
    }
}
