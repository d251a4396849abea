// Stand-in for the video SDK's TTVideoEngine (the SDK is not served): keeps the DNS setting only.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    private static volatile boolean sHTTPDNSFirst;

    public static void setHTTPDNSFirst(boolean httpDnsFirst) {
        sHTTPDNSFirst = httpDnsFirst;
    }
}
