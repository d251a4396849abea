package com.calvemex.weathers.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import zsyk.con.R;

/**编辑输入框复合弹窗
 *
 */
public class SlideInputDialog extends Dialog implements View.OnClickListener {

    private EditText input;
    private LinearLayout panel;
    private final OnInputActionListener listener;
    private String text;


    /**
     * The text is shown read-only: initViews denies touch focus and hides the cursor, so editing
     * is requested through onRename.
     */
    public SlideInputDialog(@NonNull Context context, OnInputActionListener listener, String text) {
        super(context);
        this.listener = listener;
        this.text = text;
    }

    private void initViews() {
        panel = findViewById(R.id.jkfxdu);
        findViewById(R.id.ohpfdv).setOnClickListener(this);
        findViewById(R.id.qjyce3).setOnClickListener(this);
        findViewById(R.id.zbjsdt).setOnClickListener(this);
        input = findViewById(R.id.iueevc);
        input.setText(text);
        input.setCursorVisible(false);
        input.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View v) {
        // Callbacks fire before the slide starts. onRename receives the EditText itself, not its
        // text.
        switch (v.getId()) {
            case R.id.zbjsdt:
                if (listener != null) listener.onDelete();
                slideDown.start();
                break;
            case R.id.ohpfdv:
                if (listener != null) listener.onRename(input);
                slideDown.start();
                break;
            case R.id.qjyce3:
                if (listener != null) listener.onPin();
                slideDown.start();
                break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoinaf);
        // An outside tap cancels at once, with no slide and no onCancel call.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.foaqci)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel is anchored to the bottom, so the 800 px slide moves it downward.
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
        // translationY is in pixels. slideDown moves the panel from rest to 800 below in 1000 ms.
        // slideUp raises it from 800 to 0 and plays once on open.
        slideDown =ObjectAnimator.ofFloat(panel,"translationY",0,800);
        slideDown.setDuration(1000);

        slideUp =ObjectAnimator.ofFloat(panel,"translationY",800,0);
        slideUp.setDuration(1000);

        slideUp.start();

        // Every button and the back key close the dialog by starting slideDown. dismiss runs only
        // when that ends, so the dialog stays up about a second after the callback.
        slideDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
    }

    ObjectAnimator slideUp;

    ObjectAnimator slideDown;

    //监听返回按键
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            slideDown.start();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnInputActionListener {
        void onRename(EditText view);
        void onPin();
        void onDelete();
    }
}
