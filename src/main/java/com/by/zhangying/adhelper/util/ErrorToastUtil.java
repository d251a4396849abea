/*
 * Picks and shows one toast for a failed request, based on its numeric fail code. There is a text
 * for the login-expired case and a catch-all text, each either given by the caller or taken from a
 * default. Every overload ends in the four-argument String version. The resource-id overloads
 * resolve their ids through the ADHelper context. setDefault stores the fallback texts used when a
 * caller passes none.
 */
package com.by.zhangying.adhelper.util;

import android.annotation.SuppressLint;

import androidx.annotation.StringRes;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.R;

public class ErrorToastUtil {

    /**
     * Fallback texts set by setDefault. Both stay null until it is called.
     */
    private static String sLogoff;
    private static String sOther;

    @SuppressLint("ResourceType")
    public static void errorToast(int failCode, Throwable t, @StringRes int idForOther) {
        errorToast(failCode, t, 0, idForOther);
    }

    public static void setDefault(String logoff, String other) {
        sLogoff = logoff;
        sOther = other;
    }

    @SuppressLint("ResourceType")
    public static void errorToast(int failCode, Throwable t, @StringRes int idForLogoff, @StringRes int idForOther) {
        // Only a positive id is looked up. The 0 that the three-argument overload passes, or a
        // negative id, falls back to the stored default.
        String logoffText = idForLogoff > 0 ? ADHelper.getContext().getString(idForLogoff) : sLogoff;
        String otherText = idForOther > 0 ? ADHelper.getContext().getString(idForOther) : sOther;
        errorToast(failCode, t, logoffText, otherText);
    }

    public static void errorToast(int failCode, Throwable t) {
        errorToast(failCode, t, sLogoff, sOther);
    }

    public static void errorToast(int failCode, Throwable t, String otherText) {
        errorToast(failCode, t, sLogoff, otherText);
    }

    /**
     * 网络错误提示
     *
     * @param logoffText 未登录错误提示信息
     * @param otherText  其它错误提示信息
     */
    public static void errorToast(int failCode, Throwable t, String logoffText, String otherText) {
        // Codes are checked from high to low: 4001 and up means login expired, 101 to 4000 shows
        // the throwable's own message, and 100 or below shows the generic text. Example: 5001
        // takes the first branch, 404 the second and -1 the third.
        if (failCode > 4000) {//登录失效
            if (ADUtil.isEmpty(logoffText))
                ADUtil.toast(R.string.zy_error_toast_logoff);
            else
                ADUtil.toast(logoffText);
        } else if (failCode > 100) {//错误信息提示
            ADUtil.toast(t.getMessage());
        } else {
            if (ADUtil.isEmpty(otherText))
                ADUtil.toast(R.string.zy_error_toast_other);
            else
                ADUtil.toast(otherText);
        }
    }


}
