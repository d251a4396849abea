/*
 * Displays a caller-supplied message on the migkaj layout, the same layout AdConfirmDialog uses,
 * with an ad in its frame. Both buttons, dktyvi and iaxdv2, only dismiss. There is no listener, so
 * the caller learns nothing of which button was pressed.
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

public class MessageDialog extends Dialog {

    private FrameLayout adContainer;
    private TextView messageView;

    private String message;

    private final Context context;

    public MessageDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migkaj);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.ogdoq)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adContainer = findViewById(R.id.ubckcl);
        messageView = findViewById(R.id.iueevc);
        messageView.setText(message);
        findViewById(R.id.dktyvi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.iaxdv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs after adContainer is found. context must be an Activity, or the cast throws
        // ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer,0);
    }

}
