/*
 * Screen that lists PermissionBean rows under the shared page head. start packs the config and the
 * list as extras. onCreate styles the head with PerManageActivity.bindPage, then shows either the
 * empty state or a RecyclerView in which every row opens the same system settings page.
 */
package com.by.zhangying.adhelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.config.PermissionBean;

import java.util.ArrayList;

/**
 * Lists the permissions the app uses; a row opens the app's system settings, where they are
 * changed. An empty list shows the page's empty state.
 */
public class PermissionListActivity extends AppCompatActivity {

    private static final String EXTRA_LIST = "permission_list";

    public static void start(Context context, PageConfig config, ArrayList<PermissionBean> list) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        // onCreate dereferences the config without a null check, so callers must pass one.
        intent.putExtra(PerManageActivity.EXTRA_PAGE_CONFIG, config);
        // The list goes in as a Serializable extra, so each PermissionBean must be serializable
        // too.
        intent.putExtra(EXTRA_LIST, list);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_activity_permission_list);
        PageConfig config = (PageConfig) getIntent().getSerializableExtra(PerManageActivity.EXTRA_PAGE_CONFIG);
        ArrayList<PermissionBean> list = (ArrayList<PermissionBean>) getIntent().getSerializableExtra(EXTRA_LIST);
        PerManageActivity.bindPage(this, config);
        RecyclerView recyclerView = findViewById(R.id.permission_list);
        // A missing list counts as empty, the same as a list with no items.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
            ImageView emptyImg = findViewById(R.id.empty_img);
            if (config.getEmptyImgRes() > 0) {
                emptyImg.setImageResource(config.getEmptyImgRes());
            }
            PerManageActivity.bindText(findViewById(R.id.empty_text), config.getEmptyStr(), config.getEmptyStrRes(), config.getEmptyColor());
            // Returning here skips the adapter, so the hidden list is never filled.
            return;
        }
        PermissionListAdapter adapter = new PermissionListAdapter(this, list, config.getRightImgRes());
        // The position is ignored: every row opens this app's details page, addressed by a
        // package: URI carrying the app's package name.
        adapter.setOnItemClickListener(position -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null))));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
