/*
 * Handles the reply to a feedback submission: each outcome goes to the subclass's onSuccess or
 * onError and is then mirrored into FeedbackManager. A null reply, a code other than 1, or code 1
 * with no data all become errors.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.ICallback;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;

public abstract class FeedbackCallback extends IDisposableObserver<ResultBean<String>> implements ICallback<String> {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
        FeedbackManager.onFeedbackError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(ADContant.HTTP_ERROR_NETWORK, throwable);
        FeedbackManager.onFeedbackError(ADContant.HTTP_ERROR_NETWORK, throwable);
    }

    @Override
    public void onISuccess(ResultBean<String> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(ADContant.HTTP_ERROR_DATA_NULL, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
                // The returned string is stored by FeedbackManager as a fid to be checked later
                // through checkNextFeedback.
                FeedbackManager.onFeedbackSuccess(resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
