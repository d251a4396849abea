/*
 * Deprecated callback pair: an int on success, or code and message.
 */
package com.by.zhangying.adhelper.https.listener;

@Deprecated
public interface OnTencentOFFListener {
    void onTencentOffSuccess(int onoff);
    void onTencentOffFail(int code, String msg);
}
