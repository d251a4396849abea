/*
 * Callback for a news request: the parsed data items on success, or a code and a message on
 * failure.
 */
package com.by.zhangying.adhelper.https.listener;

import com.by.zhangying.adhelper.https.entity.News;

import java.util.List;

public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.DataBean> data);
    void onNewsFail(int code, String msg);
}
