/*
 * Deprecated callback pair: an AD.DataBean on success, or code and message.
 */
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.AD;

@Deprecated
public interface OnADListener {
    void onOffSuccess(AD.DataBean data);
    void onOffFail(int code, String msg);
}
