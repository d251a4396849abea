// Stand-in for the video SDK's InfoWrapper (the SDK is not served).
package com.ss.ttvideoengine;

public class InfoWrapper {
    /** True when the common SDK's settings registry is on the class path. */
    public static boolean isCommonSDKExist() {
        try {
            Class.forName("com.bytedance.sdk.dp.a.h1.c_2");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
