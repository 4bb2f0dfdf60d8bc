// Stand-in for ByteDance AppLog (Rangers analytics: a plain stand-in by rule).
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
    }

    public void setAbEnable(boolean enabled) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
