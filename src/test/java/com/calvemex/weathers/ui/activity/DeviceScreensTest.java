/*
 * Tests twelve device remote screens against a fake key transport and a fake infrared service.
 * setUp replaces RemoteService's static instance with a stub that records each request form and
 * always answers with the same JSON. It also registers an IR binder that records every transmitted
 * pattern. Rx io and main schedulers are forced onto the trampoline, so a press sends its request
 * and handles the reply before press returns. The helpers open a screen with the extras a device
 * screen expects, then press buttons, ring sectors or pad keys and compare the key codes and
 * emissions. tearDown undoes the static and Rx changes so that later tests use the app's own
 * transport.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.ir.RemoteService;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zsyk.con.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /** Pseudo ids: ring sectors 0..3 in add order, the ring centre, the number pad's extra key. */
    private static final int CORE = -5, PAD = -6;

    /** Transport of the key requests: records each form and answers with a pulse pattern. */
    private final List<HashMap<String, Object>> sent = new ArrayList<>();
    /**
     * Receives one pattern per transmit call, so its size counts how many replies were emitted.
     */
    private final List<int[]> emitted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
        // With trampoline schedulers, subscribeOn(io) and observeOn(main) both run inline on the
        // calling thread, so assertions right after press see the request and the emission.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ReflectionHelpers.setStaticField(RemoteService.class, "instance", new RemoteService() {
            @Override
            public Observable<ResponseBody> postKeyEvent(HashMap<String, Object> map, String url) {
                sent.add(map);
                // The stub answers every key with the same body. Its irdata field
                // "0,9000,4500,560" becomes the emitted pattern with the first field dropped, so
                // index 2 of each emission is 560.
                return Observable.just(ResponseBody.create(null, " {\"cmode\":\"3\",\"conoff\":\"0\",\"ctemp\":\"24\","
                        + "\"cwind\":\"2\",\"cwinddir\":\"2\",\"irdata\":\"0,9000,4500,560\"}"));
            }
        });
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService.Default() {
                    @Override
                    public void transmit(String packageName, int carrier, int[] pattern) {
                        // The assertion runs inside transmit, so a wrong carrier fails the test in
                        // the middle of the click.
                        assertEquals(38000, carrier);
                        emitted.add(pattern);
                    }
                });
    }

    @After
    public void tearDown() {
        // Setting the field to null lets RemoteService fall back to the app's own transport for
        // the next test.
        ReflectionHelpers.setStaticField(RemoteService.class, "instance", null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * deviceTitle is checked against the gvdbm5 title in keys, and kfid against every recorded
     * form in lastKey.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        // the extras MatchingActivity.openDeviceActivity passes
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bn", "b1")
                .putExtra("brandId", "7").putExtra("kfid", "kf9").putExtra("deviceTitle", "客厅");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(Activity activity, int id) {
        // PAD first opens the number pad with xwypfv, then clicks its yqswat key in the dialog
        // that opens.
        if (id == PAD) {
            press(activity, R.id.xwypfv);
            ShadowDialog.getLatestDialog().findViewById(R.id.yqswat).performClick();
        } else if (id < 0) {
            View ring = activity.findViewById(R.id.sltpgv);
            // The radius is 0 for the centre and 0.75 of half the shorter side for a sector.
            // Example: on a 400x400 ring, id -1 gives r = 150 and an angle of 90°, so the touch is
            // at (200, 350), straight below the centre.
            float r = Math.min(ring.getWidth(), ring.getHeight()) / 2f * (id == CORE ? 0 : 0.75f);
            double angle = Math.toRadians(90 * (-id));   // sector 0 at the bottom, then clockwise
            float x = ring.getWidth() / 2f + (float) (r * Math.cos(angle));
            float y = ring.getHeight() / 2f + (float) (r * Math.sin(angle));
            // DOWN and UP are sent at the same point 10 ms apart, so the ring sees a tap rather
            // than a drag.
            ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            ring.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            activity.findViewById(id).performClick();
        }
        // Every kind of press ends with an idle, so work posted to the main looper has run before
        // the counts are checked.
        idle();
    }

    /** The key code of a recorded request: its one field besides rtype and kfid. */
    private String lastKey() {
        // Reads only the newest form, so it must be called right after the press whose code is
        // being checked.
        Map<String, Object> form = sent.get(sent.size() - 1);
        assertEquals("kf9", form.get("kfid"));
        String key = null;
        // Keeps the last value that is neither rtype nor kfid; it returns null if the form has no
        // such field.
        for (Map.Entry<String, Object> e : form.entrySet())
            if (!e.getKey().equals("rtype") && !e.getKey().equals("kfid")) key = String.valueOf(e.getValue());
        return key;
    }

    /**
     * ids and codes are parallel arrays, so codes[i] is the code expected for the i-th press. Each
     * press must add exactly one request. At the end, every reply must have been emitted once.
     */
    private void keys(Class<? extends Activity> screen, int[] ids, String... codes) {
        sent.clear();
        emitted.clear();
        Activity activity = open(screen, intent(screen));
        assertEquals("客厅", ((TextView) activity.findViewById(R.id.gvdbm5)).getText().toString());
        for (int i = 0; i < ids.length; i++) {
            press(activity, ids[i]);
            // The message holds the screen name and the press index, so a failure points to one
            // button on one screen.
            assertEquals(screen.getSimpleName() + " key " + i, i + 1, sent.size());
            assertEquals(screen.getSimpleName() + " key " + i, codes[i], lastKey());
        }
        assertEquals(screen.getSimpleName(), ids.length, emitted.size());
        assertEquals(560, emitted.get(0)[2]);   // the reply's pattern without its first field
    }

    @Test
    public void eachScreenSendsEachKeyCodeAndEmitsTheReply() {
        // Air's code carries state from one press to the next. lonsuk raises the third field from
        // 8 to 9, and dwuvv6 brings it back to 8 while the other fields stay as set by the earlier
        // presses.
        keys(AirActivity.class, new int[]{R.id.vlkpge, R.id.ofotgt, R.id.sgqvgu, R.id.lonsuk, R.id.dwuvv6},
                "0-4-8-2-2-0", "0-4-8-2-3-0", "0-4-8-3-3-0", "0-4-9-3-3-0", "0-4-8-3-3-0");
        keys(AirPurgeActivity.class, new int[]{R.id.dwuvv6, R.id.lonsuk, R.id.qicygr, R.id.vlkpge, R.id.vdnxgn,
                R.id.wixxgb}, "3", "3", "2", "4", "5", "6");
        keys(BulbActivity.class, new int[]{R.id.vbewfw, R.id.zjknfx, R.id.qoyjfu, R.id.eukqfy}, "2", "3", "1", "4");
        // The entries from -1 onward are the four ring sectors in add order, then the centre.
        keys(DVDActivity.class, new int[]{R.id.vhdzg_, R.id.tdkogd, R.id.xvkxgf, R.id.qiaogg, R.id.kkdkgi,
                R.id.hsjug9, R.id.yfopgo, R.id.bntqgp, -1, -2, -3, -4, CORE},
                "15", "3", "16", "11", "10", "13", "14", "12", "6", "7", "5", "8", "9");
        keys(HotWaterActivity.class, new int[]{R.id.bzsog3, R.id.kmqxgl, R.id.vlkpge, R.id.qicygr, R.id.acjug1,
                R.id.obgdgq, R.id.dwuvv6, R.id.lonsuk}, "3", "7", "2", "3", "4", "8", "6", "5");
        keys(IPTVActivity.class, new int[]{R.id.dwuvv6, R.id.lonsuk, R.id.gfsig0, R.id.rmuigc, R.id.vlkpge,
                -1, -2, -3, -4, CORE}, "3", "2", "10", "11", "4", "6", "7", "5", "8", "9");
        keys(MovieActivity.class, new int[]{R.id.lonsuk, R.id.rdlog8, R.id.dwuvv6, R.id.sbdtve, R.id.hwyuvf,
                R.id.gfsig0, R.id.nfbcg5, R.id.etzvfz, PAD, -1, -2, -3, -4, CORE},
                "9", "6", "10", "7", "8", "4", "31", "3", "25", "12", "13", "11", "14", "15");
        keys(ProjctorActivity.class, new int[]{R.id.gfsig0, R.id.vlkpge, R.id.lonsuk, R.id.dwuvv6, R.id.sbdtve,
                R.id.hwyuvf, -1, -2, -3, -4, CORE}, "3", "2", "11", "12", "9", "10", "5", "6", "4", "7", "8");
        keys(STBActivity.class, new int[]{R.id.gfsig0, R.id.ozqbg7, R.id.rdlog8, R.id.vlkpge, R.id.btcigh,
                R.id.lonsuk, R.id.dwuvv6, R.id.sbdtve, R.id.hwyuvf, PAD, -1, -2, -3, -4, CORE},
                "12", "14", "13", "6", "26", "4", "5", "2", "3", "24", "8", "9", "7", "10", "11");
        keys(SocketActivity.class, new int[]{R.id.qdufav, R.id.vmecaw, R.id.omvfax, R.id.cwataz, R.id.jbprb0,
                R.id.kmohb2, R.id.nfqpb3}, "13", "14", "15", "10", "16", "11", "12");
        keys(SoundActivity.class, new int[]{R.id.rdlog8, R.id.vlkpge, R.id.lonsuk, R.id.dwuvv6, -1, -2, -3, -4,
                CORE}, "3", "2", "9", "10", "5", "6", "4", "7", "8");
        keys(SweepActivity.class, new int[]{R.id.gybcg2, R.id.ldgkg4, R.id.bntqgp, R.id.mgvbgs, R.id.vlkpge,
                -1, -2, -3, -4, CORE}, "8", "9", "11", "12", "10", "4", "5", "3", "6", "7");
    }

    @Test
    public void powerOffIsSentOnceAfterConfirmAndEmittedThenPowerOnSends() {
        // Each row holds the screen, the code expected for off, and the code expected for the
        // later on.
        Object[][] cases = {{AirPurgeActivity.class, "1", "1"}, {BulbActivity.class, "3", "2"},
                {DVDActivity.class, "1", "1"}, {MovieActivity.class, "1", "1"}, {STBActivity.class, "1", "1"},
                {SocketActivity.class, "3", "2"}, {SweepActivity.class, "2", "1"}, {ProjctorActivity.class, "1", "1"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) c[0];
            String name = screen.getSimpleName();
            sent.clear();
            emitted.clear();
            Activity activity = open(screen, intent(screen));
            // hgosgj is the power key; when it turns the device off it first opens a confirmation
            // dialog, and no request goes out before dktyvi is clicked.
            press(activity, R.id.hgosgj);
            assertEquals(name + ": nothing goes out before the off is confirmed", 0, sent.size());
            ShadowDialog.getLatestDialog().findViewById(R.id.dktyvi).performClick();
            idle();
            assertEquals(name, 1, sent.size());
            assertEquals(name, c[1], lastKey());
            assertEquals(name + ": the off code is emitted once", 1, emitted.size());
            // The second press finds the device off, so the on code goes out at once and a second
            // pattern is emitted.
            press(activity, R.id.hgosgj);   // back on: sent at once, no dialog
            assertEquals(name, 2, sent.size());
            assertEquals(name, c[2], lastKey());
            assertEquals(name, 2, emitted.size());
        }
    }

    @Test
    public void eachScreenLeavesTheEventBusWhenDestroyed() {
        Class<?>[] screens = {AirActivity.class, AirPurgeActivity.class, BulbActivity.class, DVDActivity.class,
                HotWaterActivity.class, IPTVActivity.class, MovieActivity.class, ProjctorActivity.class,
                STBActivity.class, SocketActivity.class, SoundActivity.class, SweepActivity.class};
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) c;
            // setup followed by destroy runs the whole lifecycle. A registration still left on the
            // default EventBus would keep the destroyed activity reachable from the bus.
            Activity activity = Robolectric.buildActivity(screen, intent(screen)).setup().destroy().get();
            assertFalse(screen.getSimpleName(), EventBus.getDefault().isRegistered(activity));
        }
    }

    @Test
    public void failedKeyRequestShowsTheNetworkToastWhereTheScreenHasOne() {
        // With the stub removed, the key request goes through the app's own transport, which the
        // test expects to fail in this environment.
        ReflectionHelpers.setStaticField(RemoteService.class, "instance", null);   // the app's own transport
        Object[][] cases = {{AirPurgeActivity.class, R.id.vlkpge, true}, {BulbActivity.class, R.id.qoyjfu, true},
                {DVDActivity.class, R.id.tdkogd, true}, {MovieActivity.class, R.id.etzvfz, true},
                {STBActivity.class, R.id.gfsig0, true}, {SocketActivity.class, R.id.cwataz, true},
                {SweepActivity.class, R.id.vlkpge, true}, {AirActivity.class, R.id.vlkpge, false},
                {HotWaterActivity.class, R.id.vlkpge, false}, {IPTVActivity.class, R.id.vlkpge, false},
                {ProjctorActivity.class, R.id.gfsig0, false}, {SoundActivity.class, R.id.vlkpge, false}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) c[0];
            Activity activity = open(screen, intent(screen));
            // Toasts are cleared after the screen is opened, so only toasts caused by the press
            // are checked.
            ShadowToast.reset();
            press(activity, (Integer) c[1]);
            // Screens marked true must show the network-error toast, while the others must show no
            // toast at all.
            if ((Boolean) c[2])
                assertEquals(screen.getSimpleName(), "请检查网络连接", ShadowToast.getTextOfLatestToast());
            else
                assertNull(screen.getSimpleName(), ShadowToast.getTextOfLatestToast());
            // emitted is never cleared in this test; JUnit uses a new instance for each test, so
            // the list starts empty and a failed request must add nothing to it.
            assertTrue(emitted.isEmpty());
        }
    }

    @Test
    public void renameFromASettingsIconRenamesTheRemoteAndEveryOpenScreen() {
        RemoteDb db = RemoteDb.getInstance(RuntimeEnvironment.getApplication());
        // The remote is stored first, so the edit screen has a row to rename when it saves.
        db.insert(CoreTestSupport.remote("客厅净化器", 6, 0));
        // AirPurge renames only on type 1 events, Socket reads getTitle(), the rest getCode()
        Activity purge = open(AirPurgeActivity.class, intent(AirPurgeActivity.class).putExtra("title", "客厅净化器"));
        Activity socket = open(SocketActivity.class, intent(SocketActivity.class).putExtra("title", "客厅净化器"));
        Activity tv = open(MovieActivity.class, intent(MovieActivity.class).putExtra("title", "客厅净化器"));

        // The settings icon does not rename anything directly; it asks the host to start
        // editActivity, which is then built from that same intent.
        press(purge, R.id.osxzm4);
        Intent next = shadowOf(purge).getNextStartedActivity();
        assertEquals(editActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = open(editActivity.class, next);
        EditText name = edit.findViewById(R.id.mycnc2);
        assertEquals("客厅净化器", name.getText().toString());
        // gvlmfs puts a fixed prefix in front of the current name in the field.
        press(edit, R.id.gvlmfs);
        assertEquals("卧室的客厅净化器", name.getText().toString());
        // nfbcg5 saves the new name. The edit screen must finish, the row must be renamed in the
        // database, and all three screens opened earlier must show the new title without being
        // reopened.
        press(edit, R.id.nfbcg5);

        assertTrue(edit.isFinishing());
        boolean saved = false;
        for (Remote r : db.searAll()) saved |= "卧室的客厅净化器".equals(r.getTitle());
        assertTrue(saved);
        for (Activity screen : new Activity[]{purge, socket, tv})
            assertEquals("卧室的客厅净化器", ((TextView) screen.findViewById(R.id.gvdbm5)).getText().toString());
    }
}
