/*
 * Opens PermissionListActivity through its static start method and checks both of its states: the
 * empty view for an empty list, and rows that open the system app settings. The open helper builds
 * a page config, lets start record an intent on the application, then builds the activity from
 * that intent. That way the list and config reach the activity the same way they do in the app.
 */
package com.by.zhangying.adhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.activity.PermissionListActivity;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.config.PermissionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private PermissionListActivity open(ArrayList<PermissionBean> list) {
        // Full screen off, a title string in opaque black, and an empty-state text in grey. The
        // tests read the title and the empty text back.
        PageConfig config = new PageConfig.Builder().setFullScreen(false)
                .setTitle(R.string.per_withdraw_title, 0xFF000000).setEmpty("none", 0xFF9E9E9E).build();
        // start is given the application, so the intent is taken from the application's shadow.
        PermissionListActivity.start(app, config, list);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
    }

    /** As the settings page opens it: no permissions listed, so the empty state shows. */
    @Test
    public void emptyListShowsEmptyState() {
        PermissionListActivity activity = open(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        // The list is GONE, not merely empty, so only the empty state is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.permission_list).getVisibility());
        assertEquals("none", ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
        assertEquals(app.getString(R.string.per_withdraw_title),
                ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
    }

    /** Listed permissions show as rows; a row opens the app's system settings. */
    @Test
    public void rowOpensAppSettings() {
        ArrayList<PermissionBean> list = new ArrayList<>();
        list.add(new PermissionBean("Camera", "Scan codes", "android.permission.CAMERA"));
        PermissionListActivity activity = open(list);
        RecyclerView recyclerView = activity.findViewById(R.id.permission_list);
        // Robolectric does not lay views out by itself, so measure and layout are called by hand
        // to make the RecyclerView bind its first row. Zero specs measure as UNSPECIFIED, and 320
        // by 480 gives the row room.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 320, 480);
        View row = recyclerView.getChildAt(0);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The click goes to the row's container view, which is what opens settings.
        row.findViewById(R.id.container).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package URI for this app makes the settings page open on its details.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
