/*
 * Checks the main screen's list of saved remotes in Robolectric, from listing through tap, pin,
 * rename and delete. Two remotes are stored in RemoteDb before the activity is built, so the list
 * has them at setup. Rows are then measured and laid out by hand to obtain view holders, clicked
 * or long-pressed, and the test checks the started intents, the row order, the adapter count and
 * the database contents. The steps build on each other: the pin moves the second remote to the
 * top, and the later steps use that new order.
 */
package com.calvemex.weathers.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.ui.activity.MainActivity;
import com.calvemex.weathers.ui.activity.MovieActivity;
import com.calvemex.weathers.ui.activity.editActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class ShouyeFragmentTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is looked up before idling; idling the main looper then runs posted work, so
        // the adapter is filled before the count is read.
        list = activity.findViewById(R.id.fptta0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null, making the next line throw; a fixed
        // 600x1200 size is used so that both rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        // Returns the inner mkjqga view of the row, which receives the clicks and long clicks used
        // below, not the row's root.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mkjqga);
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.mfntul)).getText().toString();
    }

    /**
     * A long press opens a dialog; the action is picked by id in the most recent dialog, and the
     * looper is idled so its effect is applied before the next assertion.
     */
    private void longPressAndChoose(int position, int action) {
        row(position).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedRemotesAreListedAndLongPressPinsRenamesAndDeletes() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteDb.getInstance(context).insert(CoreTestSupport.remote("客厅空调", 1, 1));
        RemoteDb.getInstance(context).insert(CoreTestSupport.remote("卧室电视", 2, 2));
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("客厅空调", title(0));

        // Tapping the second row opens MovieActivity, and the kfid extra is the title prefixed
        // with "k-".
        row(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k-卧室电视", started.getStringExtra("kfid"));

        // Pinning the second row moves it to position 0, so from here on the indices are reversed.
        longPressAndChoose(1, R.id.qjyce3);
        assertEquals("卧室电视", title(0));

        longPressAndChoose(0, R.id.ohpfdv);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(editActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("卧室电视", started.getStringExtra("title"));

        // Delete acts on row 1, which is now the first inserted remote. It asks for confirmation
        // in a second dialog, and both the database and the adapter must drop to one item.
        longPressAndChoose(1, R.id.zbjsdt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.gocvb4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RemoteDb.getInstance(context).searAll().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("卧室电视", title(0));
    }
}
