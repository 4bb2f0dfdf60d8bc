// Stand-in for the Pangle (ByteDance CSJ) ad SDK (ads: a plain stand-in by rule). No ad is served.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * Every setter ignores its argument and build() gives an empty config, whereas Pangle's
     * builder keeps each value for TTAdSdk.init.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
