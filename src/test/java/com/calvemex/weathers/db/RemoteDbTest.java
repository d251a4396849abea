/*
 * Tests RemoteDb, the singleton over the database file Remote8Db, and RemoteAdapter's long-press
 * menu. setUp resets the singletons, builds an activity and stores three remotes with sorts 1, 2
 * and 3. longPress puts the adapter in a RecyclerView, lays it out, long-presses a row and returns
 * the dialog that opened.
 */
package com.calvemex.weathers.db;

import static com.calvemex.weathers.CoreTestSupport.remote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.adapter.RemoteAdapter;
import com.calvemex.weathers.entity.Remote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zsyk.con.R;

/** Remotes saved and listed in Remote8Db; the menu's pin and delete branches through RemoteAdapter. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDbTest {
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteDb db = RemoteDb.getInstance(activity);
        db.insert(remote("客厅空调", 1, 1));
        db.insert(remote("卧室电视", 2, 2));
        db.insert(remote("书房DVD", 4, 3));
    }

    @Test
    public void savedRemotesAreListedBySortAndATitleIsStoredOnce() {
        // Same title as a stored remote but with type 3 and sort -9; the assertions show the
        // stored row keeps type 2, its kfid and its place.
        Remote again = remote("卧室电视", 3, -9);
        RemoteDb.getInstance(activity).insert(again);
        Remote later = remote("阳台灯泡", 11, -1);
        RemoteDb.getInstance(activity).insert(later);
        // a second session on the file reads the rows back
        List<Remote> stored = new RemoteDb(activity).searAll();
        // The expected order follows sort: -1, then 1, 2, 3; a stored duplicate with -9 would have
        // led the list.
        assertEquals(Arrays.asList("阳台灯泡", "客厅空调", "卧室电视", "书房DVD"), titles(stored));
        assertEquals(2, stored.get(2).getType());
        assertEquals("k-卧室电视", stored.get(2).getKfid());
        assertTrue(activity.getDatabasePath("Remote8Db").exists());
    }

    @Test
    public void aLoneRemoteStaysAsItIsAndAnEmptyListPinsAtMinusOne() {
        RemoteDb db = RemoteDb.getInstance(activity);
        db.deleteAll();
        // An empty table gives -1 from nextTopSort.
        assertEquals(-1, db.nextTopSort());
        db.insert(remote("客厅空调", 1, 4));
        longPress(0).findViewById(R.id.qjyce3).performClick();
        // With a single remote, clicking R.id.qjyce3 in its menu must leave sort 4 and top false.
        assertEquals(4, db.searAll().get(0).getSort());
        assertFalse(db.searAll().get(0).getTop());
    }

    @Test
    public void deleteFromTheMenuAsksFirstAndCancelKeepsTheRemote() {
        longPress(0).findViewById(R.id.zbjsdt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicking R.id.qjgsb1 in the confirm dialog must leave all three rows, both in the
        // database and in the adapter.
        confirm.findViewById(R.id.qjgsb1).performClick();
        assertEquals(3, RemoteDb.getInstance(activity).searAll().size());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private Dialog longPress(int position) {
        if (list == null) {
            list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new RemoteAdapter(activity));
            activity.setContentView(list);
        }
        // Idling lets the adapter's posted work run; measure and layout follow because
        // RecyclerView creates no child views until it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // getChildAt counts only laid-out children, so position must be a row that fits in the
        // 2000 px height.
        list.getChildAt(position).findViewById(R.id.mkjqga).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> titles(List<Remote> remotes) {
        List<String> titles = new ArrayList<>();
        for (Remote remote : remotes) titles.add(remote.getTitle());
        return titles;
    }
}
