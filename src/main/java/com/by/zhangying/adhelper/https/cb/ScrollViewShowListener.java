/*
 * Holds a feedback auto listener and the scroll view of a dialog, and adjusts that view's height
 * after the dialog appears.
 */
package com.by.zhangying.adhelper.https.cb;

import android.content.DialogInterface;
import android.widget.ScrollView;

import com.by.zhangying.adhelper.util.ADUtil;

// Caps the scroll view at two thirds of the screen height once the dialog is shown
class ScrollViewShowListener implements DialogInterface.OnShowListener {

    final FeedbackManager.OnFeedbackAutoListener listener;
    final ScrollView scrollView;

    ScrollViewShowListener(FeedbackManager.OnFeedbackAutoListener listener, ScrollView scrollView) {
        this.listener = listener;
        this.scrollView = scrollView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Posting defers the check until the view has been measured. On a 1920-pixel screen the
        // limit is 1920 * 2 / 3 = 1280.
        scrollView.post(() -> {
            if (scrollView.getMeasuredHeight() > ADUtil.Spec.getScreenHeight() * 2 / 3) {
                scrollView.getLayoutParams().height = ADUtil.Spec.getScreenHeight() * 2 / 3;
                scrollView.requestLayout();
            }
        });
    }
}
