/*
 * Maps a payment-history reply to IPageCallback results, where code 0 means there are no records
 * and calls onEmpty instead of onError.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.PayHistoryBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.impl.IPageCallback;

import java.util.List;

public abstract class PayHistoryCallback extends IDisposableObserver<ResultBean<List<PayHistoryBean>>> implements IPageCallback<List<PayHistoryBean>> {

    @Override
    public void onISuccess(ResultBean<List<PayHistoryBean>> resultBean) {
        if (resultBean == null) {
            onIError(-1100, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            // Code 1 with a null list is an error (-1101), not an empty page. Only code 0 reaches
            // onEmpty, so an empty but non-null list still goes to onSuccess.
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

    @Override
    public void onINetError(Throwable throwable) {
        // Network failures use -1200 and go straight to onError, bypassing onIError.
        onError(-1200, throwable);
    }

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
    }
}
