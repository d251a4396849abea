/*
 * Handles replies carrying a user record. Each outcome goes to the IUserCallback methods first and
 * is then passed to UserManager, which also receives the request tag along with the user on
 * success.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.entity.UserBean;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.impl.IUserCallback;

public abstract class UserCallback extends IDisposableObserver<ResultBean<UserBean>> implements IUserCallback {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
        // onISuccess also routes null replies, missing data and server error codes through here,
        // so UserManager sees every failure; network failures reach it via onINetError.
        UserManager.onError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(ADContant.HTTP_ERROR_NETWORK, throwable);
        UserManager.onError(ADContant.HTTP_ERROR_NETWORK, throwable);
    }

    @Override
    public void onISuccess(ResultBean<UserBean> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(ADContant.HTTP_ERROR_DATA_NULL, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
                UserManager.onSuccess(getTag(), resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
