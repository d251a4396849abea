/*
 * Shows a caller-supplied message with confirm and cancel buttons and an ad below. The constructor
 * only stores its arguments. onCreate inflates hcfaai and sizes the window, then initViews wires
 * dktyvi and iaxdv2 to onClick and sets the message before the ad is requested. dktyvi runs the
 * listener, if there is one, then dismisses; iaxdv2 only dismisses.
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

/**确认弹窗，显示传入的提示文字
 *
 */
public class ExitConfirmDialog extends Dialog implements View.OnClickListener {

    private String tag = "ExitDialog";

    private FrameLayout adContainer;
    private final OnConfirmListener listener;
    private TextView messageView;
    private String message;
    private final Context context;


    /**
     * The message comes before the listener here, the reverse of DeleteConfirmDialog's
     * constructor. Because the two parameters have different types, swapping them will not
     * compile.
     */
    public ExitConfirmDialog(@NonNull Context context, String message, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.message = message;
        this.context = context;
    }

    private void initViews() {
        findViewById(R.id.dktyvi).setOnClickListener(this);
        adContainer = findViewById(R.id.ubckcl);
        findViewById(R.id.iaxdv2).setOnClickListener(this);
        messageView = findViewById(R.id.iueevc);
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iaxdv2:
                dismiss();
                break;
            case R.id.dktyvi:
                if (listener != null) listener.onClick();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcfaai);
        setCanceledOnTouchOutside(true);
        // Applied after setCanceledOnTouchOutside, this leaves the dialog not cancelable, so the
        // back key does not close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.ogdoq)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        // context must be an Activity, or this cast throws ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer, 0);
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
