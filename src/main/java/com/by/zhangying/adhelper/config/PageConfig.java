/*
 * Holds display settings as a serializable value object: background, back and right images, title,
 * status bar, empty-state text, color and image, a full-screen flag, and an optional nested
 * DialogConfig. It follows the same pattern as DialogConfig, with a private constructor, a Builder
 * whose constructor fills defaults, and a preset factory. Title and empty text each take either a
 * string or a string resource id, and the status bar takes either a color or a drawable id. Each
 * setter clears the other form. The Builder writes straight into the one PageConfig that build()
 * returns.
 */
package com.by.zhangying.adhelper.config;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.by.zhangying.adhelper.R;

import java.io.Serializable;

import static com.by.zhangying.adhelper.ADHelper.getContext;

public class PageConfig implements Serializable {
    /**
     * Marks an int setting as not configured, the same value as DialogConfig.EMPTY.
     */
    public static final int EMPTY = -1;
    private boolean fullScreen;
    private int bgImgRes = EMPTY;
    private int backImgRes = EMPTY;
    private int rightImgRes = EMPTY;
    private String titleStr = null;
    private int titleStrRes = EMPTY;
    private int titleColor = EMPTY;
    /**
     * Exclusive pair: setting the color clears the image and the reverse.
     */
    private int statusBarColor = EMPTY, statusBarImgRes = EMPTY;
    /**
     * emptyStr and emptyStrRes exclude each other, while emptyColor and emptyImgRes can be set
     * alongside either.
     */
    private String emptyStr = null;
    private int emptyStrRes = EMPTY;
    private int emptyColor = EMPTY;
    private int emptyImgRes = EMPTY;
    /**
     * Null unless a builder sets it. The plain Builder leaves it null; PerManage() fills it with
     * the Withdraw dialog preset.
     */
    private DialogConfig dialogConfig;

    /**
     * Private, so instances come only from the nested Builder and start with its defaults.
     */
    private PageConfig() {
    }

    public int getBgImgRes() {
        return bgImgRes;
    }

    public void setBgImgRes(int bgImgRes) {
        this.bgImgRes = bgImgRes;
    }

    public int getBackImgRes() {
        return backImgRes;
    }

    public void setBackImgRes(int backImgRes) {
        this.backImgRes = backImgRes;
    }

    public int getRightImgRes() {
        return rightImgRes;
    }

    public void setRightImgRes(int rightImgRes) {
        this.rightImgRes = rightImgRes;
    }

    public String getTitleStr() {
        return titleStr;
    }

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

    public int getStatusBarColor() {
        return statusBarColor;
    }


    /**
     * Clears the image form. For example, after setStatusBarImgRes(x), calling
     * setStatusBarColor(c) resets statusBarImgRes to EMPTY.
     */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        statusBarImgRes = EMPTY;
    }

    public int getStatusBarImgRes() {
        return statusBarImgRes;
    }

    /**
     * Clears the color form, including the default color the Builder constructor sets.
     */
    public void setStatusBarImgRes(int statusBarImgRes) {
        this.statusBarImgRes = statusBarImgRes;
        statusBarColor = EMPTY;
    }


    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public void setDialogConfig(DialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public String getEmptyStr() {
        return emptyStr;
    }

    /**
     * Clears emptyStr so the resource form wins.
     */
    public void setEmptyStrRes(int emptyStrRes) {
        this.emptyStrRes = emptyStrRes;
        emptyStr = null;
    }

    public int getEmptyStrRes() {
        return emptyStrRes;
    }

    /**
     * Clears emptyStrRes so the string form wins.
     */
    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
        emptyStrRes = EMPTY;
    }

    public int getEmptyColor() {
        return emptyColor;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
    }

    public int getEmptyImgRes() {
        return emptyImgRes;
    }

    public void setEmptyImgRes(int emptyImgRes) {
        this.emptyImgRes = emptyImgRes;
    }

    /**
     * Each call returns a fresh Builder with the default values.
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Starts from the Builder defaults, then overrides the back and right images, the title color
     * and the status bar color. The empty color and image keep their defaults. The Withdraw dialog
     * is built immediately, so its colors and width are resolved at this call.
     */
    public static Builder PerManage() {
        return new Builder()
                .setFullScreen(true)
                .setBackImgRes(R.drawable.per_manage_back)
                .setRightImgRes(R.drawable.per_manage_item_right)
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.per_manage_title))

                .setStatusBarColor(ContextCompat.getColor(getContext(),
                        R.color.per_manage_statbar_bg))

                .setDialogConfig(DialogConfig.Withdraw().build());
    }


    /**
     * Chainable builder: each setter forwards to mPageConfig and returns this.
     */
    public static class Builder {
        protected PageConfig mPageConfig;

        /**
         * Colors come from ContextCompat.getColor on ADHelper.getContext(), so creating a Builder
         * depends on that context. Background and title text stay unset, and dialogConfig stays
         * null.
         */
        public Builder() {
            mPageConfig = new PageConfig();

            mPageConfig.setFullScreen(true);

            mPageConfig.setBackImgRes(R.drawable.permission_list_back);

            mPageConfig.setRightImgRes(R.drawable.permission_list_right);

            mPageConfig.setTitleColor(ContextCompat.getColor(getContext(),
                    R.color.permission_list_title));

            // Because the status bar defaults to a color, statusBarImgRes starts as EMPTY.
            mPageConfig.setStatusBarColor(ContextCompat.getColor(getContext(),
                    R.color.permission_list_statbar_bg));

            mPageConfig.setEmptyColor(ContextCompat.getColor(getContext(),
                    R.color.permission_list_item_empty));

            mPageConfig.setEmptyImgRes(R.drawable.permission_list_empty);

        }

        /**
         * Returns the builder's own instance, not a copy; later setter calls still change it.
         */
        public PageConfig build() {
            return mPageConfig;
        }

        public Builder setBgImgRes(@DrawableRes int bgImgRes) {
            mPageConfig.setBgImgRes(bgImgRes);
            return this;
        }

        public Builder setBackImgRes(@DrawableRes int backImgRes) {
            mPageConfig.setBackImgRes(backImgRes);
            return this;
        }

        public Builder setRightImgRes(@DrawableRes int rightImgRes) {
            mPageConfig.setRightImgRes(rightImgRes);
            return this;
        }

        /**
         * Sets text and color together; to change only the color, use setTitleColor.
         */
        public Builder setTitle(@StringRes int title, @ColorInt int color) {
            mPageConfig.setTitleStrRes(title);
            mPageConfig.setTitleColor(color);
            return this;
        }

        public Builder setTitle(String title, @ColorInt int color) {
            mPageConfig.setTitleStr(title);
            mPageConfig.setTitleColor(color);
            return this;
        }

        public Builder setTitleColor(@ColorInt int color) {
            mPageConfig.setTitleColor(color);
            return this;
        }

        public Builder setStatusBarColor(@ColorInt int color) {
            mPageConfig.setStatusBarColor(color);
            return this;
        }

        /**
         * Clears the default status bar color set in the constructor.
         */
        public Builder setStatusBarImgRes(@DrawableRes int statusBarImgRes) {
            mPageConfig.setStatusBarImgRes(statusBarImgRes);
            return this;
        }

        public Builder setEmpty(@StringRes int empty, @ColorInt int color) {
            mPageConfig.setEmptyStrRes(empty);
            mPageConfig.setEmptyColor(color);
            return this;
        }

        public Builder setEmpty(String empty, @ColorInt int color) {
            mPageConfig.setEmptyStr(empty);
            mPageConfig.setEmptyColor(color);
            return this;
        }

        /**
         * Without a color argument, the constructor's default empty color stays in place.
         */
        public Builder setEmpty(@StringRes int empty) {
            mPageConfig.setEmptyStrRes(empty);
            return this;
        }

        public Builder setEmpty(String empty) {
            mPageConfig.setEmptyStr(empty);
            return this;
        }

        /**
         * Independent of the empty text, so both can be set at once.
         */
        public Builder setEmptyImg(@DrawableRes int emptyImgRes) {
            mPageConfig.setEmptyImgRes(emptyImgRes);
            return this;
        }

        /**
         * Stores the given reference as is; passing null removes the dialog settings.
         */
        public Builder setDialogConfig(DialogConfig dialogConfig) {
            mPageConfig.setDialogConfig(dialogConfig);
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            mPageConfig.setFullScreen(fullScreen);
            return this;
        }

    }
}
