/*
 * Dialog whose content is built entirely in onCreate from the DialogConfig given at construction:
 * it picks the layout, applies window size and cancel rules, fills the title, the message and both
 * buttons, and wires the clicks. The listener is read at click time, so setOnDialogEvent may be
 * called before or after show. Config values of DialogConfig.EMPTY, or of zero or less for
 * resources and width, count as not set.
 */
package com.by.zhangying.adhelper.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.config.DialogConfig;

/**
 * A two-button dialog drawn from a DialogConfig, either on its own layout or on the config's
 * custom layout. The buttons report through OnDialogEvent: which 0 = cancel, 1 = ok. When the
 * layout holds a text field, the ok view carries the typed text as its tag.
 */
public class CustomDialog extends Dialog {

    private final DialogConfig mConfig;
    private OnDialogEvent mOnDialogEvent;

    public interface OnDialogEvent {
        void onEvent(View v, int which);
    }

    public CustomDialog(Context context, DialogConfig config) {
        super(context);
        mConfig = config;
    }

    public void setOnDialogEvent(OnDialogEvent onDialogEvent) {
        mOnDialogEvent = onDialogEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout resource above 0 switches every view lookup below from the built-in ids to the
        // ids the config names.
        boolean custom = mConfig.getLayoutRes() > 0;
        View root = LayoutInflater.from(getContext()).inflate(custom ? mConfig.getLayoutRes() : R.layout.zy_custom_dialog, null);
        setContentView(root);
        if (mConfig.getBgImgRes() > 0) {
            root.setBackgroundResource(mConfig.getBgImgRes());
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width falls back to WRAP_CONTENT when it is not positive, while height is passed on
        // exactly as the config gives it.
        getWindow().setLayout(mConfig.getWidth() > 0 ? mConfig.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT, mConfig.getHeight());
        setCancelable(mConfig.isCancelable());
        setCanceledOnTouchOutside(mConfig.isCanceledOnTouchOutside());

        TextView title = root.findViewById(custom ? mConfig.getTitleId() : R.id.dialog_title);
        TextView msg = root.findViewById(custom ? mConfig.getMsgId() : R.id.dialog_msg);
        View ok = root.findViewById(custom ? mConfig.getOkId() : R.id.ok);
        View cancel = root.findViewById(custom ? mConfig.getCancelId() : R.id.cancel);
        bindText(title, mConfig.getTitleStr(), mConfig.getTitleStrRes(), mConfig.getTitleColor());
        // Applied only when the config sets a gravity; otherwise the layout's own gravity stays.
        if (title != null && mConfig.getTitleGravity() != DialogConfig.EMPTY) {
            title.setGravity(mConfig.getTitleGravity());
        }
        bindText(msg, mConfig.getMsgStr(), mConfig.getMsgStrRes(), mConfig.getMsgColor());
        bindButton(ok, mConfig.getOkStr(), mConfig.getOkStrRes(), mConfig.getOkColor(), mConfig.getOkImgRes());
        bindButton(cancel, mConfig.getCancelStr(), mConfig.getCancelStrRes(), mConfig.getCancelColor(), mConfig.getCancelImgRes());
        // Only for the built-in layout: ok is removed from its parent and put back as child 0, so
        // it becomes the first view in that row.
        if (!custom && mConfig.isBtnReverse()) {
            ViewGroup buttons = (ViewGroup) ok.getParent();
            buttons.removeView(ok);
            buttons.addView(ok, 0);
        }
        // Looked up once here, but its text is read in the click handler, so the tag holds what
        // was typed at the moment ok is pressed.
        final EditText input = findEditText(root);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (input != null) {
                    v.setTag(input.getText().toString());
                }
                onEvent(v, 1);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> onEvent(v, 0));
        }
    }

    private void onEvent(View v, int which) {
        if (mOnDialogEvent != null) {
            mOnDialogEvent.onEvent(v, which);
        }
    }

    /**
     * Text sources in order are an explicit string, then a resource id above 0. With neither, the
     * view keeps any text from its layout and is hidden only when that text is empty. A null view
     * is skipped, which lets custom layouts leave out a title or message.
     */
    private static void bindText(TextView view, String str, int strRes, int color) {
        if (view == null) {
            return;
        }
        if (str != null) {
            view.setText(str);
        } else if (strRes > 0) {
            view.setText(strRes);
        } else if (view.getText().length() == 0) {
            view.setVisibility(View.GONE);
        }
        if (color != DialogConfig.EMPTY) {
            view.setTextColor(color);
        }
    }

    /**
     * The background image applies to any view, but text and color apply only to a TextView
     * (Button included), so an image-only view can still act as a button.
     */
    private static void bindButton(View view, String str, int strRes, int color, int imgRes) {
        if (view == null) {
            return;
        }
        if (imgRes > 0) {
            view.setBackgroundResource(imgRes);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (str != null) {
                text.setText(str);
            } else if (strRes > 0) {
                text.setText(strRes);
            }
            if (color != DialogConfig.EMPTY) {
                text.setTextColor(color);
            }
        }
    }

    /**
     * Depth-first search, checking each node before its children and the children in index order;
     * it returns the first EditText it finds, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
