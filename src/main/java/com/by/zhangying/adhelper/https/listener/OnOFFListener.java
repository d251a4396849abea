/*
 * Deprecated callback pair: an int on success, or code and message.
 */
package com.by.zhangying.adhelper.https.listener;

@Deprecated
public interface OnOFFListener {
    void onOffSuccess(int onoff);
    void onOffFail(int code, String msg);
}
