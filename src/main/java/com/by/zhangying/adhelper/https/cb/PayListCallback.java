/*
 * Turns a reply carrying the list of payment items into IPageCallback calls: onSuccess for code 1
 * with a list, onEmpty for code 0, and onError otherwise.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.PayListBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.impl.IPageCallback;

import java.util.List;

public abstract class PayListCallback extends IDisposableObserver<ResultBean<List<PayListBean>>> implements IPageCallback<List<PayListBean>> {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        // Network failures are reported with the code -1200.
        onError(-1200, throwable);
    }

    @Override
    public void onISuccess(ResultBean<List<PayListBean>> resultBean) {
        if (resultBean == null) {
            // A null reply gives -1100 and code 1 without data gives -1101. Any other code is
            // passed through unchanged, with the server message as the exception text.
            onIError(-1100, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(-1101, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
            }
        } else if (resultBean.getCode() == 0) {
            onEmpty();
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
