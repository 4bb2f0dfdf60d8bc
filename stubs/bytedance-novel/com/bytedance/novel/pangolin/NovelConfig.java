// Stand-in for the ByteDance Pangolin novel SDK (ad/content: a plain stand-in by rule). Its novel page is an empty fragment.
package com.bytedance.novel.pangolin;

/**
 * Each setter here ignores its argument and build() returns an empty config, unlike the novel
 * SDK's builder, which keeps the values it is given.
 */
public class NovelConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder appVersionName(String name) {
            return this;
        }

        public Builder appVersionCode(int code) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder initInnerApplog(boolean init) {
            return this;
        }

        public Builder siteId(String siteId) {
            return this;
        }

        public Builder preAdCodeId(String id) {
            return this;
        }

        public Builder midAdCodeId(String id) {
            return this;
        }

        public Builder excitingAdCodeId(String id) {
            return this;
        }

        public NovelConfig build() {
            return new NovelConfig();
        }
    }
}
