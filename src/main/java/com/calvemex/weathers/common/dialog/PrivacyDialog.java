/*
 * Consent dialog whose four click handlers are set in onCreate; the agree callback runs only after
 * the dialog has been dismissed.
 */
package com.calvemex.weathers.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calvemex.weathers.ui.activity.yinsiActivity;

import zsyk.con.R;

/**
 * First-start consent. Agree dismisses and runs the listener; disagree dismisses and closes the
 * calling activity. The two links open yinsiActivity with the user agreement (flg 2) or the
 * privacy policy (flg 1).
 */
public class PrivacyDialog extends Dialog {

    private final Context context;
    private final OnAgreeListener listener;

    public PrivacyDialog(@NonNull Context context, OnAgreeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_dialog_privacy);
        // Back and outside taps cannot close it, so the only ways out are the agree and disagree
        // buttons.
        setCancelable(false);
        findViewById(R.id.ui_privacy_user).setOnClickListener(v -> openText("用户协议", 2));
        findViewById(R.id.ui_privacy_policy).setOnClickListener(v -> openText("隐私政策", 1));
        findViewById(R.id.ui_privacy_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        // Requires the context given to the constructor to be an Activity, because the cast fails
        // for any other Context.
        findViewById(R.id.ui_privacy_disagree).setOnClickListener(v -> {
            dismiss();
            ((Activity) context).finish();
        });
    }

    /**
     * Both links open the same screen and are told apart only by the title and flg extras.
     */
    private void openText(String title, int flg) {
        Intent intent = new Intent(context, yinsiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flg", flg);
        context.startActivity(intent);
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}
