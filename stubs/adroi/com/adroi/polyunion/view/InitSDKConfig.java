// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.view;

import com.adroi.union.OaidProvider;

public class InitSDKConfig {
    public static class Builder {
        public Builder AppId(String appId) {
            return this;
        }

        public Builder TTAppName(String name) {
            return this;
        }

        public Builder RewardVideoScreenDirection(int direction) {
            return this;
        }

        public Builder TTAdLoadingPageTheme(int theme) {
            return this;
        }

        public Builder TTAllowDownloadNetworkTypes(int... types) {
            return this;
        }

        public Builder ShowSGNotifyDownLoadStatus(boolean show) {
            return this;
        }

        public Builder setOaidProvider(OaidProvider provider) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public InitSDKConfig build() {
            return new InitSDKConfig();
        }
    }
}
