// Stand-in for RongCloud push (push: a plain stand-in by rule). No push arrives here.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {
    private RongPushClient.ConversationType conversationType;
    private String pushTitle;
    private String pushContent;
    private String pushData;

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }
}
