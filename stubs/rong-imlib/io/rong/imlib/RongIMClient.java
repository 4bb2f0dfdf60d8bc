// Stand-in for RongCloud IMLib's RongIMClient (RongCloud's server can't be had): the IM work is done in-process.
// It connects with a token that the app's backend issued for an account (the NIM stand-in's ImServer keeps the
// backend's tokens), keeps every account's copies of its messages and conversations in memory, and sends a
// message to the signed-in account's copy and to the other account's (private) or each member's of the group's
// IM team (group); a message for the signed-in account reaches its receive listener on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.ImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RongIMClient {
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "channel invalid"), REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        NOT_IN_DISCUSSION(21406, "not in discussion"), NOT_IN_GROUP(22406, "not in group"),
        NOT_IN_CHATROOM(23406, "not in chatroom"), RTC_ERROR(50000, "rtc error"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"), PARAMETER_ERROR(33003, "parameter error"),
        RC_MSG_RESP_TIMEOUT(30003, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."), CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"), DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** account -> conversation key -> that account's copy of the conversation, newest last. */
    private final Map<String, Map<String, Chat>> chats = new HashMap<>();
    private String account;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private int nextMessageId = 1;
    private OnReceiveMessageListener receiveListener;
    private OnRecallMessageListener recallListener;
    private ConnectionStatusListener statusListener;

    private static final class Chat {
        final Conversation conversation = new Conversation();
        final List<Message> messages = new ArrayList<>();
        Conversation.ConversationNotificationStatus notification = Conversation.ConversationNotificationStatus.NOTIFY;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentUserId() {
        return account;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private void changed(ConnectionStatusListener.ConnectionStatus next) {
        synchronized (this) {
            status = next;
        }
        if (statusListener != null) main.post(() -> statusListener.onChanged(next));
    }

    /** Connects the account whose token the backend issued; an unknown token is incorrect. */
    public void connect(String token, ConnectCallback callback) {
        // The token is looked up in ImServer's table instead of being sent to RongCloud's server.
        // Success is reported at once, with no CONNECTING status before CONNECTED as the SDK
        // reports.
        String user = token == null ? null : ImServer.get().accountOf(token);
        if (user == null) {
            changed(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) main.post(callback::onTokenIncorrect);
            return;
        }
        synchronized (this) {
            account = user;
        }
        changed(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) main.post(() -> callback.onSuccess(user));
    }

    public void disconnect() {
        synchronized (this) {
            account = null;
        }
        changed(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        disconnect();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    private Chat chat(String owner, Conversation.ConversationType type, String targetId) {
        Map<String, Chat> mine = chats.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Chat chat = mine.get(key(type, targetId));
        if (chat == null) {
            chat = new Chat();
            chat.conversation.setConversationType(type);
            chat.conversation.setTargetId(targetId);
            mine.put(key(type, targetId), chat);
        }
        return chat;
    }

    private void record(String owner, Message message, boolean unread) {
        Chat chat = chat(owner, message.getConversationType(), message.getTargetId());
        chat.messages.add(message);
        chat.conversation.setLatestMessage(message.getContent());
        chat.conversation.setSentTime(message.getSentTime());
        if (unread) chat.conversation.setUnreadMessageCount(chat.conversation.getUnreadMessageCount() + 1);
    }

    /**
     * Sends message as the signed-in account to its conversation's other account, or to the group's members (or
     * only to those of toUsers when that names some); each recipient keeps its own copy, unread.
     */
    public void sendMessage(Message message, List<String> toUsers, IRongCallback.ISendMessageCallback callback) {
        List<Message> received = new ArrayList<>();
        synchronized (this) {
            if (account == null) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) main.post(() -> callback.onError(message, ErrorCode.RC_MSG_RESP_TIMEOUT));
                return;
            }
            message.setSenderUserId(account);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setMessageId(nextMessageId++);
            // The SDK takes the UId from RongCloud's server. Here it is built from the sender's
            // account and message id, and every recipient's copy reuses it, which is what
            // recallMessage matches on.
            message.setUId(account + "-" + message.getMessageId());
            message.setSentTime(System.currentTimeMillis());
            List<String> recipients = new ArrayList<>();
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                recipients.addAll(ImServer.get().groupMembers(message.getTargetId()));
                if (!recipients.contains(account)) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) main.post(() -> callback.onError(message, ErrorCode.NOT_IN_GROUP));
                    return;
                }
                if (toUsers != null) recipients.retainAll(toUsers);
            } else {
                recipients.add(message.getTargetId());
            }
            record(account, message, false);
            message.setSentStatus(Message.SentStatus.SENT);
            for (String user : recipients) {
                if (user.equals(account)) continue;
                Message copy = Message.obtain(message.getConversationType() == Conversation.ConversationType.GROUP
                        ? message.getTargetId() : account, message.getConversationType(), message.getContent());
                copy.setSenderUserId(account);
                copy.setMessageDirection(Message.MessageDirection.RECEIVE);
                copy.setMessageId(nextMessageId++);
                copy.setUId(message.getUId());
                copy.setSentTime(message.getSentTime());
                copy.setSentStatus(Message.SentStatus.RECEIVED);
                record(user, copy, true);
                if (user.equals(getCurrentUserId())) received.add(copy);
            }
        }
        if (callback != null) main.post(() -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
        // left is always 0 because each copy is posted on its own. The SDK uses it to count the
        // messages still to come in a batch.
        for (Message copy : received) if (receiveListener != null) main.post(() -> receiveListener.onReceived(copy, 0));
    }

    /** Recalls one of the signed-in account's sent messages in every copy, leaving a recall notice in its place. */
    public void recallMessage(Message message) {
        RecallNotificationMessage notice;
        synchronized (this) {
            // A message the signed-in account did not send, or a call made while signed out, is
            // dropped with no report. The SDK reports a failed recall through its callback.
            if (account == null || !account.equals(message.getSenderUserId())) return;
            notice = new RecallNotificationMessage(account, System.currentTimeMillis());
            for (Map<String, Chat> mine : chats.values())
                for (Chat chat : mine.values())
                    for (Message kept : chat.messages)
                        if (message.getUId() != null && message.getUId().equals(kept.getUId())) kept.setContent(notice);
        }
        // The recall listener hears of the signed-in account's own recall. In the SDK it is told
        // of recalls made by others, and the recaller learns the outcome from its callback.
        if (recallListener != null) main.post(() -> recallListener.onMessageRecalled(message, notice));
    }

    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        if (account == null) return list;
        for (Chat chat : chats.computeIfAbsent(account, k -> new LinkedHashMap<>()).values()) {
            for (Conversation.ConversationType type : types)
                if (type == chat.conversation.getConversationType() && !chat.messages.isEmpty()) list.add(chat.conversation);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            Map<String, Chat> mine = account == null ? null : chats.get(account);
            Chat chat = mine == null ? null : mine.get(key(type, targetId));
            conversation = chat == null ? null : chat.conversation;
        }
        main.post(() -> callback.onSuccess(conversation));
    }

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Map<String, Chat> mine = account == null ? null : chats.get(account);
        Chat chat = mine == null ? null : mine.get(key(type, targetId));
        return chat == null ? new ArrayList<>() : new ArrayList<>(chat.messages);
    }

    /** The unread messages of the conversation that mention the signed-in account. */
    public void getUnreadMentionedMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        List<Message> mentioned = new ArrayList<>();
        synchronized (this) {
            List<Message> all = getMessages(type, targetId);
            int unread = chat(account, type, targetId).conversation.getUnreadMessageCount();
            for (Message message : all.subList(Math.max(0, all.size() - unread), all.size())) {
                MessageContent content = message.getContent();
                if (content.getMentionedInfo() != null && content.getMentionedInfo().getMentionedUserIdList().contains(account))
                    mentioned.add(message);
            }
        }
        main.post(() -> callback.onSuccess(mentioned));
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (account == null) return false;
        chat(account, type, targetId).conversation.setUnreadMessageCount(0);
        return true;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            Map<String, Chat> mine = account == null ? null : chats.get(account);
            // This drops the conversation together with all its messages. The SDK's
            // removeConversation keeps the messages, so they come back when the conversation
            // reappears.
            removed = mine != null && mine.remove(key(type, targetId)) != null;
        }
        if (callback != null) main.post(() -> callback.onSuccess(removed));
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = false;
        synchronized (this) {
            Map<String, Chat> mine = account == null || messageIds == null ? null : chats.get(account);
            if (mine != null)
                for (Chat chat : mine.values())
                    for (int id : messageIds) deleted |= chat.messages.removeIf(m -> m.getMessageId() == id);
        }
        boolean result = deleted;
        if (callback != null) main.post(() -> callback.onSuccess(result));
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus value;
        synchronized (this) {
            if (account == null) {
                main.post(() -> callback.onError(ErrorCode.RC_MSG_RESP_TIMEOUT));
                return;
            }
            value = chat(account, type, targetId).notification;
        }
        main.post(() -> callback.onSuccess(value));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus value,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            if (account == null) {
                if (callback != null) main.post(() -> callback.onError(ErrorCode.RC_MSG_RESP_TIMEOUT));
                return;
            }
            chat(account, type, targetId).notification = value;
        }
        if (callback != null) main.post(() -> callback.onSuccess(value));
    }
}
