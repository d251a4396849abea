/*
 * Offers an exit prompt on the dzwham layout with an ad in its frame. onCreate inflates the
 * layout, sizes the window to full width, wires both buttons to onClick and then loads the ad.
 * qjgsb1 just closes the dialog, while gocvb4 closes it and ends the process.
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

/**应用退出
 *
 */
public class AppExitDialog extends Dialog implements View.OnClickListener {

    private String tag = "ExitDialog";

    private FrameLayout adContainer;
    private final Context context;


    public AppExitDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        findViewById(R.id.gocvb4).setOnClickListener(this);
        adContainer = findViewById(R.id.ubckcl);
        findViewById(R.id.qjgsb1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qjgsb1:
                dismiss();
                break;
            case R.id.gocvb4:
                dismiss();
                // System.exit(0) ends the whole process at once, so the break after it never runs.
                System.exit(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dzwham);
        setCanceledOnTouchOutside(true);
        // Coming after setCanceledOnTouchOutside, this leaves the dialog not cancelable, so the
        // back key does not close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.ogdoq)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
        // The ad is requested after initViews because adContainer is null until then. context must
        // be an Activity, or the cast throws.
        ADHelper.getInstance().showInfoAD((Activity) context, adContainer, 0);
    }

}
