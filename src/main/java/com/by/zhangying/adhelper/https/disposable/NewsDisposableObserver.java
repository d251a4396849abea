/*
 * Adapts an RxJava stream of News responses to ICallback. A result with stat 1 and a non-empty
 * data list goes to onSuccess. Other stat values, empty payloads and stream errors go to the coded
 * onError.
 */
package com.by.zhangying.adhelper.https.disposable;

import io.reactivex.observers.DisposableObserver;

import com.by.zhangying.adhelper.https.entity.News;
import com.by.zhangying.adhelper.https.impl.ICallback;

public abstract class NewsDisposableObserver extends DisposableObserver<News> implements ICallback<News.ResultBean> {

    @Override
    public void onError(Throwable e) {
        // Stream errors have no server status, so they use the fixed code -1. That is the same
        // code used for empty data.
        onError(-1, e);
    }

    @Override
    public void onNext(News news) {
        // Checks run from the outside in. A null response, result or data list, or an empty list,
        // reports -1 before stat is ever read.
        if (null == news || null == news.getResult() || null == news.getResult().getData()
                || news.getResult().getData().isEmpty()) {
            onError(-1, new Exception("data is null"));
        } else {
            if (news.getResult().getStat() == 1) {
                onSuccess(news.getResult());
            } else {
                onError(news.getResult().getStat(), new Exception("unknow"));
            }
        }
    }
}
