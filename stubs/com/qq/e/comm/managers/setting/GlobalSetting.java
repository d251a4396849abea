// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.comm.managers.setting;

/** The SDK is absent: the channel has nowhere to go. */
public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
    }
}
