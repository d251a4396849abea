/*
 * Maps a reply wrapping a String to ICallback calls. Code 1 is success; any other code, or a null
 * reply, becomes onError using the shared constants.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class StringCallback extends IDisposableObserver<ResultBean<String>> implements ICallback<String> {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(ADContant.HTTP_ERROR_NETWORK, throwable);
    }

    @Override
    public void onISuccess(ResultBean<String> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            // The data is not checked for null, so a successful reply with no payload reaches
            // onSuccess as null.
            onSuccess(resultBean.getData());
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
