// Stand-in for the video SDK's TTVideoEngineLog (the SDK is not served): writes to android.util.Log.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
