/*
 * Handles the switch-configuration response. On code 1 it copies each flag in the data into AD's
 * global toggles, clears AD.NEED_INIT and then calls onSuccess. Null responses, null data, other
 * codes and stream errors go to the coded onError.
 */
package com.by.zhangying.adhelper.https.disposable;

import io.reactivex.observers.DisposableObserver;

import com.by.zhangying.adhelper.config.AD;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.impl.ICallback;

public abstract class ZYDisposableObserver extends DisposableObserver<ZYOFF> implements ICallback<ZYOFF> {

    @Override
    public void onError(Throwable e) {
        onError(-1, e);
    }

    @Override
    public void onNext(ZYOFF zyoff) {
        if (null == zyoff || null == zyoff.getData()) {
            onError(-1, new Exception("data is null"));
        } else {
            if (zyoff.getCode() == 1) {
                // These four flags pass true for any non-zero value. For example, csj of 2 still
                // passes true.
                AD.toggle(AD.STATUS_JRTT_OFF_SINGLE, zyoff.getData().getCsj() != 0);
                AD.toggle(AD.STATUS_TENCENT_OFF, zyoff.getData().getTx() != 0);
                AD.toggle(AD.STATUS_JRTT_VIDEO_OFF, zyoff.getData().getDpv() != 0);
                AD.toggle(AD.STATUS_JRTT_NOVEL_OFF, zyoff.getData().getDpn() != 0);
                // tk is the exception: it needs exactly 1, so a tk of 2 passes false.
                AD.toggle(AD.STATUS_TK_OFF, zyoff.getData().getTk() == 1);
                AD.NEED_INIT = false;
                // This runs only after every toggle and NEED_INIT are written, so the callback
                // sees the updated global state.
                onSuccess(zyoff);
            } else {
                // The server's own code and message are passed through unchanged, so the callback
                // can tell them apart from the local -1.
                onError(zyoff.getCode(), new Exception(zyoff.getMessage()));
            }
        }
    }
}
