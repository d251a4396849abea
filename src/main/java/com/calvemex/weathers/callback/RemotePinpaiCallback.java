/*
 * Delivers a list of RemotePinpai entries, or otherwise a status code and a message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.RemotePinpai;

import java.util.List;

public interface RemotePinpaiCallback {
    void onPinpaiList(List<RemotePinpai> pinpais);
    void onPinpaiStatus(int code,String msg);
}
