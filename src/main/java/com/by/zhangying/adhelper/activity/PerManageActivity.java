/*
 * Privacy management screen built from a PageConfig passed in the intent. Builder fills in the
 * config and starts the activity; onCreate lets bindPage style the shared head, then wires the
 * withdraw row to a confirm dialog. bindPage and bindText also serve PermissionListActivity, so
 * each layout needs status_bar, page_head, back and page_title views.
 */
package com.by.zhangying.adhelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.DialogConfig;
import com.by.zhangying.adhelper.config.PageConfig;
import com.by.zhangying.adhelper.util.ADUtil;
import com.by.zhangying.adhelper.view.CustomDialog;

/**
 * Privacy management page: its row "withdraw consent" asks through the page's dialog and, on ok,
 * hands over to PerManagerListener.onWithdraw.
 */
public class PerManageActivity extends AppCompatActivity {

    static final String EXTRA_PAGE_CONFIG = "page_config";

    /**
     * Overrides nothing, so both calls go to PerManagerListenerDefaults.
     */
    private final PerManagerListener mListener = new PerManagerListener() {
    };

    public interface PerManagerListener {
        default boolean isUserLogin() {
            return PerManagerListenerDefaults.isUserLogin(this);
        }

        default void onWithdraw(Context context) {
            PerManagerListenerDefaults.onWithdraw(this, context);
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private PageConfig mPageConfig;

        public Builder setPageConfig(PageConfig pageConfig) {
            mPageConfig = pageConfig;
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, PerManageActivity.class);
            // Without a set config the default PerManage config is sent, so onCreate always finds
            // one when started this way.
            intent.putExtra(EXTRA_PAGE_CONFIG, mPageConfig != null ? mPageConfig : PageConfig.PerManage().build());
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_activity_per_manage);
        // Read without a null check, so every launch must put this extra.
        PageConfig config = (PageConfig) getIntent().getSerializableExtra(EXTRA_PAGE_CONFIG);
        bindPage(this, config);
        ((ImageView) findViewById(R.id.withdraw_right)).setImageResource(config.getRightImgRes());
        findViewById(R.id.withdraw).setOnClickListener(v -> {
            // The dialog config is looked up on each click, falling back to the default Withdraw
            // dialog.
            DialogConfig dialogConfig = config.getDialogConfig() != null ? config.getDialogConfig() : DialogConfig.Withdraw().build();
            CustomDialog dialog = new CustomDialog(this, dialogConfig);
            dialog.setOnDialogEvent((View view, int which) -> {
                dialog.dismiss();
                // Only choice 1 withdraws; any other choice just closes the dialog, which is
                // dismissed first in every case.
                if (which == 1) {
                    mListener.onWithdraw(this);
                }
            });
            dialog.show();
        });
    }

    /** Binds the page head (status bar, back, title) and background of zy_page_head pages. */
    static void bindPage(AppCompatActivity activity, PageConfig config) {
        // Resource ids above 0 count as set; 0 leaves the default background.
        if (config.getBgImgRes() > 0) {
            activity.getWindow().getDecorView().setBackgroundResource(config.getBgImgRes());
        }
        View statusBar = activity.findViewById(R.id.status_bar);
        if (config.isFullScreen()) {
            // Content goes under the status bar, which this view then paints.
            ADUtil.View.setStatusBar(activity, config.getStatusBarColor());
            // The spacer view takes the status bar's height, so page content starts below it.
            statusBar.getLayoutParams().height = (int) ADUtil.Spec.getStatusBarHeight();
        } else if (config.getStatusBarColor() != PageConfig.EMPTY) {
            activity.getWindow().setStatusBarColor(config.getStatusBarColor());
        }
        // An image outranks the colour for the status bar; only when there is no image does the
        // colour go to the whole head.
        if (config.getStatusBarImgRes() > 0) {
            statusBar.setBackgroundResource(config.getStatusBarImgRes());
        } else if (config.getStatusBarColor() != PageConfig.EMPTY) {
            // status bar and head bar alike, so that light back icons and titles show on it
            activity.findViewById(R.id.page_head).setBackgroundColor(config.getStatusBarColor());
        }
        ImageView back = activity.findViewById(R.id.back);
        back.setImageResource(config.getBackImgRes());
        back.setOnClickListener(v -> activity.finish());
        bindText(activity.findViewById(R.id.page_title), config.getTitleStr(), config.getTitleStrRes(), config.getTitleColor());
    }

    /** Text given as a string or a string resource, and its colour, where the config sets them. */
    static void bindText(TextView view, String str, int strRes, int color) {
        // A string wins over a resource, e.g. str "Help" with any strRes shows "Help"; with
        // neither set, the layout's own text stays.
        if (str != null) {
            view.setText(str);
        } else if (strRes > 0) {
            view.setText(strRes);
        }
        if (color != PageConfig.EMPTY) {
            view.setTextColor(color);
        }
    }
}
