// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
