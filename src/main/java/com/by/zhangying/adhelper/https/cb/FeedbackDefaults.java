/*
 * Shows a feedback entry's question and answer in a dialog over the current activity. The dialog's
 * show listener is built from the caller's listener and the dialog's scroll view. The empty-result
 * and error hooks take their arguments but do nothing.
 */
package com.by.zhangying.adhelper.https.cb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.application.RequestApplication;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;

public final class FeedbackDefaults
{
    public static void onFeedbackShowDialog(FeedbackManager.OnFeedbackAutoListener feedbackAutoListener, String fid, FeedbackBean bean)
    {
        Activity activity = RequestApplication.getCurrentActivity();
        // When no activity is current, nothing is shown and the listener is not used.
        if (activity != null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(true);
            View view = LayoutInflater.from(activity).inflate(R.layout.zy_dialog_feedback, null, false);
            builder.setView(view);
            ScrollView scrollView = view.findViewById(R.id.scroll_view);
            TextView tvText = view.findViewById(R.id.text);
            TextView confirm = view.findViewById(R.id.ok);
            AlertDialog alertDialog = builder.create();
            // The show listener gets the scroll view looked up from the inflated layout, so it
            // works on the same view tree the dialog displays.
            alertDialog.setOnShowListener(new ScrollViewShowListener(feedbackAutoListener, scrollView));
            // The text is the question label, then bean.getQ(), a newline, the answer label, then
            // bean.getA(), so bean must not be null.
            tvText.setText(ADHelper.getContext().getString(R.string.zy_feedback_dialog_q) + bean.getQ() + "\n" + ADHelper.getContext().getString(R.string.zy_feedback_dialog_a) + bean.getA());
            // The confirm button only dismisses the dialog; because the builder is cancelable,
            // back or an outside touch closes it too.
            confirm.setOnClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
        }
    }

    public static void onFeedbackEmpty(FeedbackManager.OnFeedbackAutoListener feedbackAutoListener)
    {

    }

    public static void onFeedbackError(FeedbackManager.OnFeedbackAutoListener feedbackAutoListener, int code, Throwable t)
    {

    }
}
