// Stand-in for the Tencent GDT ad SDK: no ad network is reachable here, so every load reports "no ad".
package com.qq.e.ads.cfg;

/** No video ever plays in the stand-in, so the options are taken and not kept. */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
