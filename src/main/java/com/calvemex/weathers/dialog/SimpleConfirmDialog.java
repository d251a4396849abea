/*
 * Asks for a plain yes-or-no confirmation on the khuoae layout, with no message of its own and an
 * ad in its frame. onCreate inflates the layout, sizes the window, wires dktyvi and iaxdv2 through
 * initViews and then requests the ad. dktyvi runs the listener, if set, before dismissing, and
 * iaxdv2 only dismisses.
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

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;

import zsyk.con.R;

/**确认弹窗
 *
 */
public class SimpleConfirmDialog extends Dialog implements View.OnClickListener {

    private FrameLayout adContainer;
    private final OnConfirmListener listener;
    private final Context context;


    public SimpleConfirmDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private void initViews() {
        findViewById(R.id.dktyvi).setOnClickListener(this);
        adContainer = findViewById(R.id.ubckcl);
        findViewById(R.id.iaxdv2).setOnClickListener(this);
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
        setContentView(R.layout.khuoae);
        setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside, this leaves the dialog not cancelable, so the back
        // key does not close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.foaqci)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        // The cast requires an Activity context; otherwise ClassCastException is thrown before the
        // ad loads.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
