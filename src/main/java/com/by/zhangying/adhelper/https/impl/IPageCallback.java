package com.by.zhangying.adhelper.https.impl;

/**
 * Like ICallback, but an empty result has its own onEmpty outcome.
 */
public interface IPageCallback<T> {

    void onSuccess(T data) ;

    /**
     * 错误返回接口，最终回调返回的都是这个接口
     * @param code 错误码
     * @param throwable 错误信息
     */
    void onError(int code, Throwable throwable);

    void onEmpty();


}
