/*
 * Holds one conversation-list entry: a user or a group as the counterpart, a summary of the latest
 * message, and counters for unread messages, mentions and online status. It is a plain mutable
 * bean with no validation, so its fields stay null or zero until set.
 */
package com.zhy.qianyan.im.bean;

import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.NIMUserInfo;

public class ConversationModel {
    /**
     * A plain int code; nothing here ties its value to whether userInfo or groupModel is filled,
     * so callers must keep them consistent.
     */
    private int conversationType;

    private NIMUserInfo userInfo;
    private GroupDetailBean groupModel;

    private MessageModel messageModel;

    private int unreadCount;
    /**
     * An int rather than a boolean; the meaning of each value is set by whoever fills it.
     */
    private int online;
    private int mentionedCount;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public NIMUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NIMUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GroupDetailBean getGroupModel() {
        return groupModel;
    }

    public void setGroupModel(GroupDetailBean groupModel) {
        this.groupModel = groupModel;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getMentionedCount() {
        return mentionedCount;
    }

    public void setMentionedCount(int mentionedCount) {
        this.mentionedCount = mentionedCount;
    }

    /**
     * Last-message summary; time and type are kept as strings, so any sorting or parsing of them
     * is left to the caller.
     */
    public static class MessageModel {
        private String content;
        private String time;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
