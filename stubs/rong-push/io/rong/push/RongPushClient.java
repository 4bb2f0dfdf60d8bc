// Stand-in for RongCloud push (push: a plain stand-in by rule). No push arrives here.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
