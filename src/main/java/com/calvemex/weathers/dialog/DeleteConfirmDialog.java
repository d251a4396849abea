/*
 * Asks the user to confirm deleting a named item, with an ad under the prompt. initViews quotes
 * the name passed to the constructor into a fixed Chinese question. gocvb4 runs the listener, when
 * one is set, and then dismisses, while qjgsb1 only dismisses. Nothing is deleted here: the
 * caller's OnConfirmListener does that work.
 */
package com.calvemex.weathers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;

import zsyk.con.R;

/**删除确认弹窗
 *
 */
public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private FrameLayout adContainer;
    private final OnConfirmListener listener;
    private TextView messageView;
    private final Context context;
    private String message;


    public DeleteConfirmDialog(@NonNull Context context, OnConfirmListener listener, String message) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.message = message;
    }

    private void initViews() {
        findViewById(R.id.gocvb4).setOnClickListener(this);
        adContainer = findViewById(R.id.ubckcl);
        findViewById(R.id.qjgsb1).setOnClickListener(this);
        messageView = findViewById(R.id.iueevc);
        // For a message of "Home" the prompt reads 确定要删除'Home'吗？. A null message is shown as the
        // word null.
        messageView.setText("确定要删除'"+message+"'吗？");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qjgsb1:
                dismiss();
                break;
            case R.id.gocvb4:
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                if (listener != null) listener.onClick();
                dismiss();
                break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ewxeal);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.foaqci)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        // Unlike the other dialogs here, this one passes 40 as the third argument to showInfoAD.
        // The cast needs an Activity context.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer, 40);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
