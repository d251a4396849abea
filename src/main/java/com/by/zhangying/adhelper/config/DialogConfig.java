/*
 * Holds the look and behaviour settings of a dialog as a serializable value object, created only
 * through the nested Builder or the presets Builder(), Logout() and Withdraw(). The title and
 * message slots each take either a literal string or a string resource id, and the ok and cancel
 * slots take a string, a string resource id or a drawable id. Each setter for one form clears the
 * others, so at most one form per slot is set at a time. The Builder constructor fills default
 * colors, left title gravity, four-fifths screen width and wrap-content height. Its setters then
 * write straight into the single DialogConfig that build() hands back.
 */
package com.by.zhangying.adhelper.config;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.R;
import com.by.zhangying.adhelper.util.ADUtil;

import java.io.Serializable;

import static com.by.zhangying.adhelper.ADHelper.getContext;

/**
 * Serializable so an instance can travel whole, including as the dialogConfig field of PageConfig;
 * every field is a primitive or a String.
 */
public class DialogConfig implements Serializable {
    /**
     * Marks an int setting (resource id, color, gravity, view id or width) as not configured.
     */
    public static final int EMPTY = -1;
    private int bgImgRes = EMPTY;
    /**
     * titleStr and titleStrRes are alternative forms of one title; their setters keep the other
     * form cleared.
     */
    private String titleStr = null;
    private int titleStrRes = EMPTY;
    private int titleColor = EMPTY;
    /**
     * Holds an android.view.Gravity constant; the Builder sets Gravity.LEFT and Withdraw() sets
     * Gravity.CENTER.
     */
    private int titleGravity = EMPTY;
    private String msgStr = null;
    private int msgStrRes = EMPTY;
    private int msgColor = EMPTY;
    /**
     * The ok button has three exclusive forms: okStr, okStrRes and okImgRes. okColor is
     * independent of all three; cancel follows the same pattern.
     */
    private String okStr = null;
    private int okStrRes = EMPTY;
    private int okColor = EMPTY;
    private int okImgRes = EMPTY;
    private String cancelStr = null;
    private int cancelStrRes = EMPTY;
    private int cancelColor = EMPTY;
    private int cancelImgRes = EMPTY;
    /**
     * layoutRes and the four view ids below are filled only by Builder.setCustomView and stay
     * EMPTY otherwise.
     */
    private int layoutRes = EMPTY;
    private int titleId = EMPTY;
    private int msgId = EMPTY;
    private int okId = EMPTY;
    private int cancelId = EMPTY;
    /**
     * The EMPTY default here is always replaced in the Builder constructor by four fifths of the
     * screen width.
     */
    private int width = EMPTY;
    /**
     * WRAP_CONTENT is a LayoutParams constant (-2), so it is distinct from EMPTY.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * All three flags default to false: buttons in normal order, and the dialog is neither
     * cancelable nor closed by an outside touch unless a builder sets them.
     */
    private boolean btnReverse;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    /**
     * Private, so the nested Builder is the only way in and every instance starts from the
     * Builder's defaults.
     */
    private DialogConfig() {
    }


    public int getBgImgRes() {
        return bgImgRes;
    }

    public void setBgImgRes(int bgImgRes) {
        this.bgImgRes = bgImgRes;
    }

    public String getTitleStr() {
        return titleStr;
    }

    /**
     * Clears the resource form, so the last of setTitleStr and setTitleStrRes wins; passing null
     * leaves both forms unset.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        titleStrRes = EMPTY;
    }

    public int getTitleStrRes() {
        return titleStrRes;
    }

    public void setTitleStrRes(int titleStrRes) {
        this.titleStrRes = titleStrRes;
        titleStr = null;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
    }

    public String getMsgStr() {
        return msgStr;
    }

    /**
     * Same rule as the title: a string clears msgStrRes, and setMsgStrRes clears msgStr.
     */
    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        msgStrRes = EMPTY;
    }

    public int getMsgStrRes() {
        return msgStrRes;
    }

    public void setMsgStrRes(int msgStrRes) {
        this.msgStrRes = msgStrRes;
        msgStr = null;
    }

    public int getMsgColor() {
        return msgColor;
    }

    public void setMsgColor(int msgColor) {
        this.msgColor = msgColor;
    }

    public String getOkStr() {
        return okStr;
    }

    /**
     * Clears both other forms. For example, setOkImgRes(x) followed by setOkStr("OK") leaves
     * okImgRes at EMPTY and okStrRes at EMPTY.
     */
    public void setOkStr(String okStr) {
        this.okStr = okStr;
        okStrRes = EMPTY;
        okImgRes = EMPTY;
    }

    public int getOkStrRes() {
        return okStrRes;
    }

    public void setOkStrRes(int okStrRes) {
        this.okStrRes = okStrRes;
        okStr = null;
        okImgRes = EMPTY;
    }

    public int getOkColor() {
        return okColor;
    }

    public void setOkColor(int okColor) {
        this.okColor = okColor;
    }

    public int getOkImgRes() {
        return okImgRes;
    }

    /**
     * An image form clears both text forms, which is how Withdraw() ends up with image-only
     * buttons.
     */
    public void setOkImgRes(int okImgRes) {
        this.okImgRes = okImgRes;
        okStr = null;
        okStrRes = EMPTY;
    }

    public String getCancelStr() {
        return cancelStr;
    }

    /**
     * Cancel slot, same three-way exclusion as the ok slot.
     */
    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        cancelStrRes = EMPTY;
        cancelImgRes = EMPTY;
    }

    public int getCancelStrRes() {
        return cancelStrRes;
    }

    public void setCancelStrRes(int cancelStrRes) {
        this.cancelStrRes = cancelStrRes;
        cancelStr = null;
        cancelImgRes = EMPTY;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public int getCancelImgRes() {
        return cancelImgRes;
    }

    /**
     * Clears cancelStr and cancelStrRes; cancelColor is kept.
     */
    public void setCancelImgRes(int cancelImgRes) {
        this.cancelImgRes = cancelImgRes;
        cancelStr = null;
        cancelStrRes = EMPTY;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getOkId() {
        return okId;
    }

    public void setOkId(int okId) {
        this.okId = okId;
    }

    public int getCancelId() {
        return cancelId;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isBtnReverse() {
        return btnReverse;
    }

    public void setBtnReverse(boolean btnReverse) {
        this.btnReverse = btnReverse;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Method named like the nested class. Each call returns a fresh Builder with the default
     * values.
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Uses the three-id setCustomView, so titleId and msgId stay EMPTY and only the ok and cancel
     * views are bound. Width is multiplied before dividing: a 1079-pixel screen gives 4316 / 5 =
     * 863, where dividing first would give 860.
     */
    public static Builder Logout() {
        return new Builder()
                .setCustomView(R.layout.zy_pm_logout_dialog, R.id.ok, R.id.cancel)
                .setBgImgRes(R.drawable.per_withdraw_dialog_bg)
                .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Title and message are given as resource ids with explicit colors, overriding the Builder's
     * default colors. Both buttons are images, which clears their text forms. Reverse order,
     * cancelable and outside-touch cancel are all turned on.
     */
    public static Builder Withdraw() {
        return new Builder()
                .setBgImgRes(R.drawable.per_withdraw_dialog_bg)

                .setTitle(R.string.per_withdraw_title,
                        ContextCompat.getColor(getContext(), R.color.per_withdraw_dialog_title))
                .setTitleGravity(Gravity.CENTER)

                .setMsg(R.string.per_withdraw_desc,
                        ContextCompat.getColor(getContext(), R.color.per_withdraw_dialog_msg))

                .setOkImgRes(R.drawable.per_withdraw_dialog_ok)
                .setCancelImgRes(R.drawable.per_withdraw_dialog_cancel)

                .setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

                .setBtnReverse(true)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }


    /**
     * Chainable builder: each setter forwards to mDialogConfig and returns this.
     */
    public static class Builder {
        protected DialogConfig mDialogConfig;

        /**
         * Resolves its default colors with ContextCompat.getColor against ADHelper.getContext().
         * Creating any Builder, including every preset, therefore depends on that context at the
         * time of the call.
         */
        public Builder() {
            mDialogConfig = new DialogConfig();

            mDialogConfig.setTitleColor(ContextCompat.getColor(getContext(),
                    R.color.permission_dialog_title));
            mDialogConfig.setTitleGravity(Gravity.LEFT);

            mDialogConfig.setMsgColor(ContextCompat.getColor(getContext(),
                    R.color.permission_dialog_msg));

            mDialogConfig.setOkColor(ContextCompat.getColor(getContext(),
                    R.color.permission_dialog_ok));

            mDialogConfig.setCancelColor(ContextCompat.getColor(getContext(),
                    R.color.permission_dialog_cancel));

            // Integer math, multiplied first: for example 1080 * 4 / 5 = 864.
            mDialogConfig.setWidth(ADUtil.Spec.getScreenWidth() * 4 / 5);
            mDialogConfig.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Returns the builder's own instance rather than a copy. Calling build() twice gives the
         * same object, and later builder calls still change it.
         */
        public DialogConfig build() {
            return mDialogConfig;
        }


        public Builder setBgImgRes(@DrawableRes int bgImgRes) {
            mDialogConfig.setBgImgRes(bgImgRes);
            return this;
        }

        public Builder setTitle(String title) {
            mDialogConfig.setTitleStr(title);
            return this;
        }

        /**
         * Delegates to the one-argument overload, so titleStrRes is cleared first, then the
         * default title color is replaced.
         */
        public Builder setTitle(String title, @ColorInt int color) {
            setTitle(title);
            mDialogConfig.setTitleColor(color);
            return this;
        }

        /**
         * Java picks this overload for an int argument such as an R.string id, and the String
         * overload for text.
         */
        public Builder setTitle(@StringRes int title) {
            mDialogConfig.setTitleStrRes(title);
            return this;
        }

        public Builder setTitle(@StringRes int title, @ColorInt int color) {
            setTitle(title);
            mDialogConfig.setTitleColor(color);
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mDialogConfig.setTitleGravity(gravity);
            return this;
        }

        public Builder setMsg(String msg) {
            mDialogConfig.setMsgStr(msg);
            return this;
        }

        public Builder setMsg(String msg, @ColorInt int color) {
            setMsg(msg);
            mDialogConfig.setMsgColor(color);
            return this;
        }

        public Builder setMsg(@StringRes int msg) {
            mDialogConfig.setMsgStrRes(msg);
            return this;
        }

        public Builder setMsg(@StringRes int msg, @ColorInt int color) {
            setMsg(msg);
            mDialogConfig.setMsgColor(color);
            return this;
        }

        public Builder setOk(String ok) {
            mDialogConfig.setOkStr(ok);
            return this;
        }

        public Builder setOk(String ok, @ColorInt int color) {
            setOk(ok);
            mDialogConfig.setOkColor(color);
            return this;
        }

        /**
         * Goes through setOkStrRes, which also clears any ok image set earlier.
         */
        public Builder setOk(@StringRes int ok) {
            mDialogConfig.setOkStrRes(ok);
            return this;
        }

        public Builder setOk(@StringRes int ok, @ColorInt int color) {
            setOk(ok);
            mDialogConfig.setOkColor(color);
            return this;
        }

        public Builder setOkImgRes(@DrawableRes int okImgRes) {
            mDialogConfig.setOkImgRes(okImgRes);
            return this;
        }

        public Builder setCancel(String cancel) {
            mDialogConfig.setCancelStr(cancel);
            return this;
        }

        public Builder setCancel(String cancel, @ColorInt int color) {
            setCancel(cancel);
            mDialogConfig.setCancelColor(color);
            return this;
        }

        public Builder setCancel(@StringRes int cancel) {
            mDialogConfig.setCancelStrRes(cancel);
            return this;
        }

        public Builder setCancel(@StringRes int cancel, @ColorInt int color) {
            setCancel(cancel);
            mDialogConfig.setCancelColor(color);
            return this;
        }

        public Builder setCancelImgRes(@DrawableRes int cancelImgRes) {
            mDialogConfig.setCancelImgRes(cancelImgRes);
            return this;
        }

        /**
         * Leaves titleId and msgId untouched; on a fresh builder they stay EMPTY.
         */
        public Builder setCustomView(@LayoutRes int layoutRes,
                                     @IdRes int okId, @IdRes int cancelId) {
            mDialogConfig.setLayoutRes(layoutRes);
            mDialogConfig.setOkId(okId);
            mDialogConfig.setCancelId(cancelId);
            return this;
        }

        /**
         * Also binds title and message view ids inside the custom layout.
         */
        public Builder setCustomView(@LayoutRes int layoutRes,
                                     @IdRes int titleId,
                                     @IdRes int msgId,
                                     @IdRes int okId,
                                     @IdRes int cancelId) {
            mDialogConfig.setLayoutRes(layoutRes);
            mDialogConfig.setTitleId(titleId);
            mDialogConfig.setMsgId(msgId);
            mDialogConfig.setOkId(okId);
            mDialogConfig.setCancelId(cancelId);
            return this;
        }

        public Builder setWidth(int width) {
            mDialogConfig.setWidth(width);
            return this;
        }

        public Builder setHeight(int height) {
            mDialogConfig.setHeight(height);
            return this;
        }

        /**
         * Stores the flag only; the class itself gives it no further meaning.
         */
        public Builder setBtnReverse(boolean reverse) {
            mDialogConfig.setBtnReverse(reverse);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialogConfig.setCancelable(cancelable);
            return this;
        }

        /**
         * Independent of setCancelable; Withdraw() sets both to true.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mDialogConfig.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }
    }
}
