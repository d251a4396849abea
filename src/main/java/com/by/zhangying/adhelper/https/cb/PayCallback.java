/*
 * Maps a payment reply to ICallback results. Code 1 with data is success; a null reply, missing
 * data, other server codes and network failures become onError with a code.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.PayResultBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class PayCallback extends IDisposableObserver<ResultBean<PayResultBean>> implements ICallback<PayResultBean> {

    @Override
    public void onISuccess(ResultBean<PayResultBean> resultBean) {
        if (resultBean == null) {
            // Literal codes are used here: -1100 for a null reply, -1101 for missing data and
            // -1200 for network errors. No manager is notified afterwards.
            onIError(-1100, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(-1101, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(-1200, throwable);
    }

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
    }
}
