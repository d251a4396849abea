/*
 * Delivers a RemoteData result, or otherwise a status code with a message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.RemoteData;

public interface RemoteDataCallback {
    void onRemoteData(RemoteData remoteData);
    void onRemoteStatus(int code,String msg);
}
