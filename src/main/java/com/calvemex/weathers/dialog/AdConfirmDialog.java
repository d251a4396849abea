/*
 * Shows a confirmation dialog on the migkaj layout with an ad loaded into its frame. onCreate
 * wires the two buttons: dktyvi calls the listener, if one was given, and then dismisses, while
 * iaxdv2 only dismisses. Before the ad loads, AppConfig decides whether the layout's message text
 * is replaced by a string resource.
 */
package com.calvemex.weathers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.util.AppConfig;

import zsyk.con.R;

/**确认弹窗，满足配置条件时换用另一段提示文字
 *
 */
public class AdConfirmDialog extends Dialog {

    private FrameLayout adContainer;
    private final OnConfirmListener listener;

    private final Context context;

    public AdConfirmDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migkaj);
        setCanceledOnTouchOutside(false);
        // The back key cancels the dialog, but a tap outside the window does not.
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.ogdoq)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adContainer = findViewById(R.id.ubckcl);
        findViewById(R.id.dktyvi).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });

        findViewById(R.id.iaxdv2).setOnClickListener(v -> dismiss());
        TextView messageView = findViewById(R.id.iueevc);
        // parseInt throws NumberFormatException if keyListRtype is not an integer. Example: "1"
        // with txEnabled true swaps in piwmk; "0" keeps the layout's text whatever the two flags
        // are.
        if (Integer.parseInt(AppConfig.keyListRtype) != 0 && (AppConfig.txEnabled || AppConfig.csjEnabled)) {
            messageView.setText(R.string.piwmk);
        }
        // context must be an Activity, or this cast throws ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer,0);
    }

    public interface OnConfirmListener {
        void onClick();
    }

}
