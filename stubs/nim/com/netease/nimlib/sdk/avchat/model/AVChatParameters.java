// Stand-in for the NetEase NIM SDK's AVChat (real-time audio: an RTC engine, a plain stand-in by rule).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final class Key<T> {
        final String name;

        Key(String name) {
            this.name = name;
        }
    }

    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>("session_multi_mode_user_role");
}
