// Stand-in for RongCloud push (push: a plain stand-in by rule). No push arrives here.
package io.rong.push.pushconfig;

public class PushConfig {
    public static class Builder {
        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableHWPush(boolean enabled) {
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableVivoPush(boolean enabled) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
