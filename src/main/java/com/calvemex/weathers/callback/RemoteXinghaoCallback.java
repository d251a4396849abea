/*
 * Delivers a list of RemoteXinghao entries, or otherwise a status code and a message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.RemoteXinghao;

import java.util.List;

public interface RemoteXinghaoCallback {
    void onXinghaoList(List<RemoteXinghao> xinghaos);
    void onXinghaoStatus(int code,String msg);
}
