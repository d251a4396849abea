/*
 * Callback for a ZYOFF request: the parsed object on success, or a code and a message on failure.
 */
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.ZYOFF;

public interface OnZYOFFListener {
    void onZYOffSuccess(ZYOFF zyoff);
    void onZYOffFail(int code, String msg);
}
