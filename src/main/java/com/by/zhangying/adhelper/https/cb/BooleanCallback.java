/*
 * Turns a server reply wrapping a Boolean into ICallback success or error calls. Code 1 counts as
 * success; any other code, or a null reply, becomes an error carrying the server message.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class BooleanCallback extends IDisposableObserver<ResultBean<Boolean>> implements ICallback<Boolean> {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(ADContant.HTTP_ERROR_NETWORK, throwable);
    }

    @Override
    public void onISuccess(ResultBean<Boolean> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            // The data is passed on even when it is null, unlike the callbacks that check the
            // payload. A request tagged as logout also reports the result to UserManager.
            onSuccess(resultBean.getData());
            if (ADContant.TAG_LOGOUT.equals(getTag())) {
                UserManager.onLogout(resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
