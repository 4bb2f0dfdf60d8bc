// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.view;

public class AdRequestConfig {
    public enum VideoAutoPlayPolicy { ALWAYS, WIFI, NEVER }

    final String slotId;
    final int requestCount;

    AdRequestConfig(String slotId, int requestCount) {
        this.slotId = slotId;
        this.requestCount = requestCount;
    }

    public static class Builder {
        private String slotId;
        private int requestCount = 1;

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder requestCount(int count) {
            requestCount = count;
            return this;
        }

        public Builder widthDp(int width) {
            return this;
        }

        public Builder heightDp(int height) {
            return this;
        }

        public Builder widthPX(int width) {
            return this;
        }

        public Builder heightPX(int height) {
            return this;
        }

        public Builder AdSize(int size) {
            return this;
        }

        public Builder otaRealPkg(String pkg) {
            return this;
        }

        public Builder videoAutoPlayPolicy(VideoAutoPlayPolicy policy) {
            return this;
        }

        public Builder requestTimeOutMillis(long millis) {
            return this;
        }

        public Builder tryOtherSources(boolean tryOthers) {
            return this;
        }

        public Builder showDownloadConfirmDialog(boolean show) {
            return this;
        }

        public Builder isVideoVoiceOn(boolean on) {
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(slotId, requestCount);
        }
    }
}
