/*
 * Delivers an OtherDevice result, or otherwise a status code with a message.
 */
package com.calvemex.weathers.callback;

import com.calvemex.weathers.entity.OtherDevice;

public interface OtherDeviceCallback {
    void onOtherDevice(OtherDevice otherDevice);
    void onDeviceStatus(int code,String msg);
}
