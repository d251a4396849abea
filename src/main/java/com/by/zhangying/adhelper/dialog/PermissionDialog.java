/*
 * Shows a permission prompt dialog whose layout is picked at random from ten layouts each time it
 * is created. Its yes and no views forward to an optional PermissionDialog.OnClickListener and
 * then dismiss the dialog. onCreate must set the content view before initView runs, because
 * initView looks the buttons up by id in that layout.
 */
package com.by.zhangying.adhelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.util.ADUtil;

public class PermissionDialog extends Dialog implements View.OnClickListener{

    /**
     * This may be null. Both button paths check it before calling, so a dialog without a listener
     * still closes on either button.
     */
    private final PermissionDialog.OnClickListener listener;
    private final Context context;

    /**
     * onClick is called for the yes view and onCancel for the no view, each just before the dialog
     * dismisses itself.
     */
    public interface OnClickListener{
        void onClick();

        void onCancel();
    }

    public PermissionDialog(Context context, PermissionDialog.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    private void initView(){
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_yes and tv_no are registered with this handler. Any other id does nothing and
        // leaves the dialog open.
        int id = v.getId();
        if (id == R.id.tv_yes) {
            if (listener != null){
                listener.onClick();
            }
            dismiss();

        } else if (id == R.id.tv_no) {
            if (listener != null){
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pick one of the permission dialog layouts at random
        int type = ADUtil.Other.createRandomNum(1,10);

        switch (type){
            case 1:
                setContentView(R.layout.dialog_permission);
                break;
            case 2:
                setContentView(R.layout.dialog_permission2);
                break;
            case 3:
                setContentView(R.layout.dialog_permission3);
                break;
            case 4:
                setContentView(R.layout.dialog_permission4);
                break;
            case 5:
                setContentView(R.layout.dialog_permission5);
                break;
            case 6:
                setContentView(R.layout.dialog_permission6);
                break;
            case 7:
                setContentView(R.layout.dialog_permission7);
                break;
            case 8:
                setContentView(R.layout.dialog_permission8);
                break;
            case 9:
                setContentView(R.layout.dialog_permission9);
                break;
            case 10:
                setContentView(R.layout.dialog_permission10);
                break;
        }

        setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside, so the back key does not cancel the dialog.
        // The buttons then become the intended way to close it.
        setCancelable(false);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame, and the width fills the screen while the height wraps the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This must come after setContentView. Before that, findViewById has no layout to search.
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
