/*
 * Helpers the https tests share. start brings up ZYServer and sets the AD app id, until pumps the
 * main looper while polling a condition, and register requests a code and signs up so that a test
 * begins logged in. register calls start itself and relies on until for both replies.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.cb.StringCallback;
import com.by.zhangying.adhelper.https.cb.UserCallback;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.server.ZYServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waiting for answers on the main looper (the stand-ins' and the server's), and a signed-up user for the calls that need one. */
public final class ZYTests {

    /** The stand-in server, and the app id the app's start hands the ad helper (LauncherActivity). */
    public static void start() {
        ZYServer.start();
        AD.setAPPID("YOUR_ZYOFF_APP_ID");
    }

    /**
     * Runs the main looper, its clock moving on so that delayed retries run too, until done holds
     * (answers from the stand-ins arrive on background threads).
     */
    public static void until(BooleanSupplier done) {
        // Ten-second limit in real time; fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 10000;
        // One idle before the first check runs tasks already posted, so a condition met by them
        // returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The real sleep gives background threads time to post replies; idleFor then moves
                // the looper clock 100 ms so delayed posts run too.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Signs up phone with password through UserManager and waits until it is stored as logged in. */
    public static UserBean register(String phone, String password, String nickname) {
        start();
        AtomicReference<Object> sent = new AtomicReference<>();
        UserManager.sendRegisterCode(phone, new StringCallback() {
            @Override
            public void onSuccess(String data) {
                sent.set("sent");
            }

            @Override
            public void onError(int code, Throwable t) {
                sent.set(code);
            }
        });
        // Waits for either outcome; a failed code request is not checked here and shows up as a
        // failed registration instead.
        until(() -> sent.get() != null);
        AtomicReference<Object> user = new AtomicReference<>();
        UserManager.register(phone, password, ZYServer.lastCode(phone), nickname, new UserCallback() {
            @Override
            public void onSuccess(UserBean data) {
                user.set(data);
            }

            @Override
            public void onError(int code, Throwable t) {
                user.set(code + " " + t.getMessage());
            }
        });
        // On success it also waits until UserManager holds the very bean returned, so callers see
        // isLogin true at once.
        until(() -> user.get() != null && (!(user.get() instanceof UserBean) || UserManager.getInstance().getUser() == user.get()));
        if (!(user.get() instanceof UserBean)) fail("register failed: " + user.get());
        return (UserBean) user.get();
    }
}
