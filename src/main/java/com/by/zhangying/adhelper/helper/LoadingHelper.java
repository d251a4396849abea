/*
 * Keeps at most one loading spinner dialog at a time in a shared instance. show always closes the
 * current dialog and builds a new one. reMsg changes the text in place only when called with the
 * same context as the open dialog, and otherwise falls back to show. The overloads without a
 * context use RequestApplication.getCurrentActivity().
 */
package com.by.zhangying.adhelper.helper;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;

public class LoadingHelper {

    private ProgressDialog mProgressDialog;
    private Context mContext;

    /**
     * The user cannot cancel the dialog, so it stays until close() or the next show(); the cancel
     * listener still drops the reference if the dialog is cancelled in code.
     */
    private void createDialog(Context context, String message) {

        mContext = context;
        mProgressDialog = new ProgressDialog(context, R.style.LoadingDialog);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setOnCancelListener(dialog -> mProgressDialog = null);
    }

    public static LoadingHelper getInstance() {
        return LoadingHelperInstance.INSTANCE;
    }

    /**
     * Both are dropped after dismiss, so the closed dialog does not keep its screen alive, and
     * the next reMsg opens a new dialog instead of editing the closed one.
     */
    public void close() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        mContext = null;
    }

    public void reMsg(@StringRes int msgId) {
        Context currentActivity = RequestApplication.getCurrentActivity();
        reMsg(currentActivity, msgId);
    }

    public void show(@StringRes int msgId) {
        Context currentActivity = RequestApplication.getCurrentActivity();
        show(currentActivity, msgId);
    }

    private LoadingHelper() {
    }

    /**
     * Context identity, not equality, decides whether the text is edited or a new dialog is shown;
     * the string is resolved from the given context either way.
     */
    public void reMsg(Context context, @StringRes int msgId) {
        if (context == mContext) {
            reMsg(context, context.getString(msgId));
        } else {
            show(context, msgId);
        }
    }

    public void show(Context context, @StringRes int msgId) {
        show(context, context.getString(msgId));
    }

    /**
     * Closing first dismisses the earlier dialog before the new one replaces the fields.
     */
    public void show(Context context, String message) {
        close();
        createDialog(context, message);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void reMsg(Context context, String message) {
        // A matching context whose dialog is no longer showing also falls back to a fresh show.
        if (context == mContext && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
        } else {
            show(context, message);
        }
    }

    private static class LoadingHelperInstance {
        private static final LoadingHelper INSTANCE = new LoadingHelper();
    }
}
