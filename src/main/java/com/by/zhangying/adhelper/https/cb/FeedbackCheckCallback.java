/*
 * Handles the reply to a check on one stored feedback id, mapping code 0 to onEmpty, code 1 with
 * data to onSuccess and everything else to onError. After each outcome FeedbackManager is notified
 * too, which drives its auto listener and, on success, drops the id from the stored list.
 */
package com.by.zhangying.adhelper.https.cb;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.https.entity.FeedbackBean;
import com.by.zhangying.adhelper.https.entity.ResultBean;
import com.by.zhangying.adhelper.https.impl.IDisposableObserver;
import com.by.zhangying.adhelper.https.impl.IPageCallback;

public abstract class FeedbackCheckCallback extends IDisposableObserver<ResultBean<FeedbackBean>> implements IPageCallback<FeedbackBean> {

    @Override
    public void onIError(int code, Throwable throwable) {
        onError(code, throwable);
        FeedbackManager.onFeedbackCheckError(code, throwable);
    }

    @Override
    public void onINetError(Throwable throwable) {
        onError(ADContant.HTTP_ERROR_NETWORK, throwable);
        FeedbackManager.onFeedbackCheckError(ADContant.HTTP_ERROR_NETWORK, throwable);
    }

    @Override
    public void onISuccess(ResultBean<FeedbackBean> resultBean) {
        if (resultBean == null) {
            onIError(ADContant.HTTP_ERROR_NULL, ADContant.EXCEPTION_ERROR_NULL);
        } else if (resultBean.getCode() == 0) {
            onEmpty();
            // getTag() is passed as the fid. A null bean tells the manager the check came back
            // empty, so the id stays stored for a later round.
            FeedbackManager.onFeedbackCheckSuccess(getTag(), null);
        } else if (resultBean.getCode() == 1) {
            if (resultBean.getData() == null) {
                onIError(ADContant.HTTP_ERROR_DATA_NULL, ADContant.EXCEPTION_ERROR_DATA_NULL);
            } else {
                onSuccess(resultBean.getData());
                FeedbackManager.onFeedbackCheckSuccess(getTag(), resultBean.getData());
            }
        } else {
            onIError(resultBean.getCode(), new Exception(resultBean.getMessage()));
        }
    }
}
