// Stand-in for the Pangle DP content (short video) SDK: the SDK is absent, so init reports failure and a draw widget shows no videos.
package com.bytedance.sdk.dp;

public final class DPSdkConfig {
    private InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    InitListener getInitListener() {
        return initListener;
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
