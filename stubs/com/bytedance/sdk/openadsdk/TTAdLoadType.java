// Stand-in for the Pangle (CSJ) ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
