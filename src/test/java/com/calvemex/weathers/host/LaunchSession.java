/*
 * Plays one session of the app on a 360x640dp screen with native graphics. run starts ZYServer,
 * FeedbackServer and GoodsServer, launches the manifest's launcher activity and taps agree on a
 * showing privacy dialog. It then follows each activity the app starts. A ViewPager R.id.edznvo is
 * paged through and its last page tapped, and a BottomNavigationView R.id.yoqyf0 has every tab
 * visited, which ends the run. Each screen is settled, its visible texts printed and a PNG saved
 * under out.
 */
package com.calvemex.weathers.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.by.zhangying.adhelper.server.ZYServer;
import com.calvemex.weathers.server.FeedbackServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import valvozo.server.GoodsServer;
import zsyk.con.R;

/**
 * One user session on a 360x640dp phone, from the launcher intent on: agree to the privacy dialog, pass the
 * start screen and the guide pages, then every tab of the main screen. See {@link Launcher}. Not named *Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {
    /**
     * Output directory from the system property launcher.out, else target/launch relative to the
     * working directory.
     */
    private final File out = new File(System.getProperty("launcher.out", "target/launch"));
    /**
     * Screenshot counter, pre-incremented, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        System.out.println("[app] stand-in servers: app server " + ZYServer.start() + ", feedback server "
                + FeedbackServer.start() + ", goods server " + GoodsServer.start());
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("[app] application " + context.getClass().getName()
                + " package " + context.getPackageName());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving MAIN/LAUNCHER within the app's own package finds the manifest's launcher
        // activity; setClassName then gives the intent the component that start needs.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        if (info == null) throw new IllegalStateException("no launcher activity in the manifest");
        launch.setClassName(context, info.activityInfo.name);
        System.out.println("[app] launcher activity " + info.activityInfo.name);

        Activity activity = start(launch);
        show(activity, "launched");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog, activity.getClass().getSimpleName() + "-dialog");
            View agree = dialog.findViewById(R.id.ui_privacy_agree);
            System.out.println("[app] tap \"" + texts(agree) + "\"");
            agree.performClick();
        }

        // Each pass takes the next activity the current one starts; the loop ends when follow
        // gives null, or at the main screen.
        for (Activity next; (next = follow(activity)) != null; ) {
            activity = next;
            show(activity, "started");
            if (activity.findViewById(R.id.yoqyf0) instanceof BottomNavigationView) {
                tabs(activity);
                break;
            }
            ViewPager pager = activity.findViewById(R.id.edznvo);
            if (pager != null && pager.getAdapter() != null) {
                guide((FragmentActivity) activity, pager);
            }
        }
        System.out.println("[app] session over; screenshots in " + out.getAbsolutePath());
    }

    /** Guide pages: look at each, then tap the last one as a user does. */
    private void guide(FragmentActivity activity, ViewPager pager) throws Exception {
        int pages = pager.getAdapter().getCount();
        // Page 0 is already on screen, so the loop starts at 1; passing false skips the scroll
        // animation, so the page is current before the capture.
        for (int i = 1; i < pages; i++) {
            System.out.println("[app] swipe to guide page " + (i + 1) + " of " + pages);
            pager.setCurrentItem(i, false);
            show(activity, "guide page " + (i + 1));
        }
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The last page is the fragment whose "type" argument equals pages - 1, e.g. 2 of 3
            // pages. Its first clickable view is tapped; if none is found, nothing is tapped,
            // follow times out and the session ends.
            boolean last = page.getArguments() != null && page.getArguments().getInt("type") == pages - 1;
            View tap = last ? clickable(page.getView()) : null;
            if (tap != null) {
                System.out.println("[app] tap the last guide page");
                tap.performClick();
                return;
            }
        }
    }

    private void tabs(Activity main) throws Exception {
        BottomNavigationView nav = main.findViewById(R.id.yoqyf0);
        Menu menu = nav.getMenu();
        // Item 0 gets no capture of its own, since run has just captured the main screen.
        for (int i = 1; i < menu.size(); i++) {
            System.out.println("[app] bottom navigation -> " + menu.getItem(i).getTitle());
            nav.setSelectedItemId(menu.getItem(i).getItemId());
            show(main, "tab " + menu.getItem(i).getTitle());
        }
    }

    /** Waits, as a user would, for the activity to start the next screen; null if none within 15 s. */
    private Activity follow(Activity activity) throws Exception {
        // 150 rounds of 100 ms on the looper clock make the 15 s, and each round also sleeps 20 ms
        // of real time for background threads. getNextStartedActivity removes the intent it
        // returns, so each start is seen once.
        for (int i = 0; i < 150; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("[app] app started " + next.getComponent().getClassName());
                return start(next);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible; idle then runs what
        // those steps posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private void show(Activity activity, String what) throws Exception {
        settle();
        print(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(),
                what + ", title \"" + activity.getTitle() + "\"");
    }

    private void show(Dialog dialog, String name) throws Exception {
        settle();
        print(dialog.getWindow().getDecorView(), name, "dialog");
    }

    private void print(View root, String name, String what) throws Exception {
        System.out.println("[app] --- " + name + " (" + what + "), window " + root.getWidth() + "x"
                + root.getHeight() + " px");
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        for (String l : lines) System.out.println("[app]   " + l);
        // A zero-sized window has nothing to draw, and Bitmap.createBitmap rejects zero sizes, so
        // only the text dump is kept.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third capture of a screen named Home becomes 03-Home.png.
        File png = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app]   screenshot " + png);
    }

    /** Visible texts, and visible clickable views without text (buttons drawn as images) by their type. */
    private static void collect(View v, List<String> lines) {
        // A hidden or wholly off-screen view is skipped together with its whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        if (t != null && t.length() > 0) {
            lines.add(v.getClass().getSimpleName() + ": " + t);
        } else if (v.hasOnClickListeners()) {
            lines.add(v.getClass().getSimpleName() + " (button without text)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), lines);
        }
    }

    private static String texts(View v) {
        List<String> lines = new ArrayList<>();
        collect(v, lines);
        return String.join(" / ", lines);
    }

    private static View clickable(View v) {
        // Depth first, and a view with a click listener is returned before its children, so the
        // outermost clickable view wins.
        if (v == null || v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (network replies, image loads) finish and post its results, as a user would wait. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms on the looper clock plus 50 ms of real sleep, about half a second of
        // each, then a last idle for what those runs posted.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        idle();
    }
}
