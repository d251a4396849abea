// Stand-in for the video SDK's TTHTTPNetwork (the SDK is not served): keeps the retry settings only.
package com.ss.ttvideoengine.net;

public class TTHTTPNetwork {
    private static volatile int sMaxRetryTimeOut = -1;
    private static volatile int sRetryWhenFail = -1;

    public static void setMaxRetryTimeOut(int maxRetryTimeOut) {
        sMaxRetryTimeOut = maxRetryTimeOut;
    }

    public static void isRetryWhenFail(int retryWhenFail) {
        sRetryWhenFail = retryWhenFail;
    }
}
