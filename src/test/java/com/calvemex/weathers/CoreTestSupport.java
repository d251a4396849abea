/*
 * Helpers for the weathers tests. reset clears cached singletons and points ServerConfig at a
 * local address, waitFor runs the main looper while polling, and remote builds a Remote from a
 * title. Call reset before a test touches RemoteDb or PrefsHelper.
 */
package com.calvemex.weathers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.ir.ServerConfig;
import com.calvemex.weathers.util.PrefsHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Set-up shared by the tests: fresh app singletons, loopback server address, waits for RxJava replies. */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    /** Each Robolectric test has its own Application: drop the singletons that hold the last one. */
    public static void reset() throws Exception {
        // Each row holds a class, a static field name and the value to set; a renamed field makes
        // getDeclaredField throw, and reset fails.
        Object[][] fields = {{RemoteDb.class, "mRemoteDb", null}, {PrefsHelper.class, "instance", null},
                // ButterKnife re-enables clicks through a post that a test's end may drop
                {DebouncingOnClickListener.class, "enabled", true}};
        for (Object[] f : fields) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
        // Nothing listens there: requests fail on this machine and never reach an outside host.
        ServerConfig.baseUrl = "http://127.0.0.1:9/";
    }

    /** Runs the main looper until the condition holds (replies come from RxJava's io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idle and a 20 ms sleep, about 20 s of real time; idle runs only
        // tasks already due and never moves the clock.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /**
     * kfid and bn come from the title, so "客厅空调" gives "k-客厅空调" and "7客厅空调"; the brand id is
     * always "7".
     */
    public static Remote remote(String title, int type, long sort) {
        Remote remote = new Remote();
        remote.setTitle(title);
        remote.setType(type);
        remote.setBrandId("7");
        remote.setKfid("k-" + title);
        remote.setBn("7" + title);
        remote.setSort(sort);
        return remote;
    }
}
