package com.by.zhangying.adhelper.https.impl;

import com.by.zhangying.adhelper.https.entity.UserBean;

/**
 * Like ICallback, with the result type fixed to UserBean.
 */
public interface IUserCallback {

    void onSuccess(UserBean data);

    /**
     * 错误返回接口，最终回调返回的都是这个接口
     * @param code 错误码
     * @param throwable 错误信息
     */
    void onError(int code, Throwable throwable);
}
