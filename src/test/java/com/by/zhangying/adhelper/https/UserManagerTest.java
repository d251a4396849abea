/*
 * Drives account flows through UserManager's static calls against ZYServer, which setUp starts
 * through ZYTests.start. The flows are sign-up, profile and avatar changes, logout, right and
 * wrong logins, data kept in "self", a rejected session under auto management, a listener leaving
 * during dispatch, and the local refusal when logged out. Replies come on other threads, so tests
 * poll with ZYTests.until while the main looper runs. Callbacks write into one-slot arrays,
 * holding a UserBean on success or the Integer code on error.
 */
package com.by.zhangying.adhelper.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.by.zhangying.adhelper.https.cb.FeedbackManager;
import com.by.zhangying.adhelper.https.cb.UserCallback;
import com.by.zhangying.adhelper.https.cb.UserManager;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.server.ZYServer;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Accounts through UserManager against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /** UserManager refuses lambdas and anonymous listeners. */
    static class Recorder implements UserManager.OnUserManagerListener {
        /**
         * Every event heard, in arrival order; expiredSessionLogsOutLocallyWhenManaged reads the
         * last one after clearing the login event.
         */
        final List<UserManager.UserEvent> events = new ArrayList<>();

        @Override
        public void onUserEvent(UserManager.UserEvent event) {
            events.add(event);
        }
    }

    /** Leaves as soon as it hears an event. */
    static class OneShot extends Recorder {
        @Override
        public void onUserEvent(UserManager.UserEvent event) {
            super.onUserEvent(event);
            // Removes itself from inside its own callback; listenerMayLeaveWhileHearingAnEvent
            // checks that this neither breaks the dispatch nor lets the next event through.
            UserManager.removeOnUserManagerListener(this);
        }
    }

    @Before
    public void setUp() {
        ZYTests.start();
    }

    @After
    public void tearDown() {
        // setAutoManager is static and one test turns it on, so it is switched off after every
        // test to keep later tests from starting with it.
        UserManager.setAutoManager(false);
    }

    /**
     * Puts the UserBean into out[0] on success and the boxed error code on failure, so tests can
     * wait for out[0] to turn non-null or compare it with a code such as 1002.
     */
    private static UserCallback into(Object[] out) {
        return new UserCallback() {
            @Override
            public void onSuccess(UserBean data) {
                out[0] = data;
            }

            @Override
            public void onError(int code, Throwable t) {
                out[0] = code;
            }
        };
    }

    @Test
    public void registerChangeProfileUploadAvatarAndCloseAccount() throws Exception {
        ZYTests.register("13800000001", "secret1", "Ann");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("Ann", UserManager.getInstance().getNickname());

        Object[] out = new Object[1];
        UserManager.userNickname("Annie", into(out));
        ZYTests.until(() -> "Annie".equals(UserManager.getInstance().getNickname()));

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            os.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        UserManager.userIcon(png, into(out));
        ZYTests.until(() -> UserManager.getInstance().getIcon().contains("/icon/"));
        // The avatar's address is no feedback id.
        String fids = SharedPreUtils.getInstance().getString(FeedbackManager.SP_FEEDBACK_LIST);
        // String.valueOf turns a missing list into "null", so the check still runs when no
        // feedback ids were ever stored.
        assertFalse(String.valueOf(fids).contains("/icon/"));

        String[] said = new String[1];
        // logout gets the password's MD5 from ADUtil.Http.md5, and each listener method leaves a
        // different mark in said[0], so the assertion shows which path was taken.
        UserManager.logout(ADUtil.Http.md5("secret1"), new UserManager.LogoutListener() {
            @Override
            public void onError(String err) {
                said[0] = "error " + err;
            }

            @Override
            public void onFailer(String err) {
                said[0] = "failer " + err;
            }

            @Override
            public void onSuccess(String msg) {
                said[0] = "success";
            }
        });
        ZYTests.until(() -> said[0] != null);
        assertEquals("success", said[0]);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void loginStoresUserAndWrongPasswordIsRefused() {
        ZYTests.register("13800000002", "secret2", null);
        UserManager.clear();
        Object[] out = new Object[1];

        UserManager.login("13800000002", "nope", into(out));
        ZYTests.until(() -> out[0] != null);
        // The wrong password comes back through onError with 1002 and leaves nobody logged in.
        assertEquals(1002, out[0]);
        assertFalse(UserManager.getInstance().isLogin());

        out[0] = null;
        UserManager.login("13800000002", "secret2", into(out));
        ZYTests.until(() -> UserManager.getInstance().isLogin());
        assertEquals("13800000002", UserManager.getInstance().getUName());
    }

    @Test
    public void selfSavedInExtIsReadBackOnTheNextLogin() {
        ZYTests.register("13800000004", "secret4", null);
        Object[] out = new Object[1];
        UserManager.userInfo(Collections.<String, Object>singletonMap("self", "{\"level\":2}"), into(out));
        ZYTests.until(() -> UserManager.getInstance().getSelfInt("level") == 2);
        // clear drops the locally held user, so the level seen after the next login has to come
        // back from the server.
        UserManager.clear();

        UserManager.login("13800000004", "secret4", into(out));
        ZYTests.until(() -> UserManager.getInstance().isLogin());
        assertEquals(2, UserManager.getInstance().getSelfInt("level"));
    }

    @Test
    public void expiredSessionLogsOutLocallyWhenManaged() {
        UserBean user = ZYTests.register("13800000003", "secret3", null);
        Recorder recorder = new Recorder();
        UserManager.addOnUserManagerListener(recorder);
        UserManager.setAutoManager(true);
        // A copy of the signed-up user with the same uid and uname but a token other than the one
        // register returned, installed directly as the current user.
        UserBean stale = new UserBean();
        stale.setUid(user.getUid());
        stale.setUname(user.getUname());
        stale.setDtoken("stale-session");
        UserManager.getInstance().login(stale);
        // Waits for the login event and for the held user to be this very object, then empties the
        // list so only events from the rejected call remain.
        ZYTests.until(() -> !recorder.events.isEmpty() && UserManager.getInstance().getUser() == stale);
        recorder.events.clear();

        Object[] out = new Object[1];
        UserManager.userNickname("Bob", into(out));
        ZYTests.until(() -> !UserManager.getInstance().isLogin());
        // With auto management on, the rejected token logs the user out locally; the callback
        // still gets 4001, and the last event reports logout with the same code.
        assertEquals(4001, out[0]);
        UserManager.UserEvent event = recorder.events.get(recorder.events.size() - 1);
        assertFalse(event.isLogin());
        assertEquals(4001, event.getCode());
    }

    @Test
    public void listenerMayLeaveWhileHearingAnEvent() {
        OneShot once = new OneShot();
        UserManager.addOnUserManagerListener(once);
        // OneShot hears "ping", removes itself and must miss "pong", which gives a count of 1.
        UserManager.sendCustomEvent("ping");
        UserManager.sendCustomEvent("pong");
        assertEquals(1, once.events.size());
    }

    @Test
    public void callsNeedingLoginFailLocallyWhenLoggedOut() {
        UserManager.clear();
        Object[] out = new Object[1];
        UserManager.userInfo(into(out));
        // No until here: the callback has to have fired with -1102 before userInfo returns.
        assertEquals(-1102, out[0]);
    }
}
