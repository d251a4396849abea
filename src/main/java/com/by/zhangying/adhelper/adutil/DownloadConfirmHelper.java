/*
 * A ready-made confirm listener that shows infoUrl as a plain message and reports the user's
 * choice back.
 */
package com.by.zhangying.adhelper.adutil;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a Tencent ad starts an app download.
 */
public class DownloadConfirmHelper {

    /**
     * Each way out reports once: ok calls onConfirm, cancel calls onCancel, and back cancels the
     * dialog, which also calls onCancel.
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setMessage(infoUrl)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
}
