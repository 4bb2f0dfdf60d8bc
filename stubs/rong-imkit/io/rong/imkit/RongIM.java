// Stand-in for RongCloud IMKit's RongIM (RongCloud's server can't be had): the kit's entry point. The IM work is
// RongIMClient's local server; RongIM keeps the app's providers of users and groups, its listeners, the message
// types and the message providers (by their ProviderTag) that render them, and opens a conversation's screen by
// the kit's conversation URI, as the app's manifest registers the screen for it.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import java.util.HashMap;
import java.util.Map;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST;

        static SentMessageErrorCode of(RongIMClient.ErrorCode code) {
            for (SentMessageErrorCode value : values()) if (value.name().equals(code.name())) return value;
            return UNKNOWN;
        }
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode code);
    }

    public interface ConversationBehaviorListener {
        boolean onMessageLinkClick(Context context, String link);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    public static UserInfoProvider userInfoProvider;
    public static GroupInfoProvider groupInfoProvider;
    public static GroupUserInfoProvider groupUserInfoProvider;
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private OnSendMessageListener sendMessageListener;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    /** The conversation screen that is open, which shows the messages that arrive for it. */
    public static io.rong.imkit.fragment.ConversationFragment openConversation;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The kit hears each arriving message first (the open conversation shows it), then the app's listener. */
    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.getInstance().setOnReceiveMessageListener((message, left) -> {
            if (openConversation != null) openConversation.onReceived(message);
            return receiveListener != null && receiveListener.onReceived(message, left);
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    /** Message types travel as the objects themselves here: nothing to register for decoding. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider that renders content's type, or null. */
    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /**
     * The cache flag is ignored in this stub, here and in the two group setters below; in
     * RongCloud IMKit it decides whether the kit caches the info the provider returns.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean cache) {
        groupUserInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.getInstance().setConversationClickListener(listener);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void setCurrentUserInfo(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        RongUserInfoManager.getInstance().setGroupUserInfo(info);
    }

    /** Sends through the app's send listener, which may change the message or (returning null) drop it. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // In this stub pushContent and pushData are dropped, as they are in the directional and
        // image sends. In IMKit they give the push notification's text and its extra data for a
        // receiver who is offline.
        send(message, null, callback);
    }

    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), userIds == null ? null : java.util.Arrays.asList(userIds), callback);
    }

    private void send(Message message, java.util.List<String> toUsers, IRongCallback.ISendMessageCallback callback) {
        Message sending = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (sending == null) return;
        RongIMClient.getInstance().sendMessage(sending, toUsers, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message sent) {
                if (callback != null) callback.onAttached(sent);
            }

            @Override
            public void onSuccess(Message sent) {
                if (sendMessageListener != null) sendMessageListener.onSent(sent, null);
                if (callback != null) callback.onSuccess(sent);
            }

            @Override
            public void onError(Message sent, RongIMClient.ErrorCode code) {
                if (sendMessageListener != null) sendMessageListener.onSent(sent, SentMessageErrorCode.of(code));
                if (callback != null) callback.onError(sent, code);
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                // In this stub progress is reported once, at 100, after the send succeeds. IMKit
                // uploads the image first and reports progress while the upload runs.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                callback.onError(message, code);
            }
        });
    }

    /** Opens the conversation screen that the app registers for the kit's conversation URI. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
        if (openConversation != null) openConversation.refresh();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }
}
