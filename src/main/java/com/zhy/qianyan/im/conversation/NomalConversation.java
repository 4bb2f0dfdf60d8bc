/*
 * Wraps a Conversation for display and merges it with optional app-side user or group data
 * supplied later through setUserInfo and setGroupInfo. When that data is set, it takes precedence
 * for names, avatars and profile fields; otherwise values fall back to the conversation, or to ""
 * or 0. The mute flag is held only in this object. Most getters tolerate a null conversation, but
 * getMessageType, getConversationType and getTargetId require a non-null one.
 */
package com.zhy.qianyan.im.conversation;

import android.text.TextUtils;

import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.util.ChatUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class NomalConversation {
    private Conversation conversation;
    private IMUser mImUser;
    private GroupDetailBean mGroupInfo;
    private int is_muted;
    private Conversation.ConversationType type;

    public NomalConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Returns "1" only when the latest content is an ImageMessage; a TextMessage, any other
     * content type, or no latest message at all gives "0".
     */
    public String getMessageType() {
        if (conversation.getLatestMessage() == null) {
            return String.valueOf(0);
        }
        MessageContent content = conversation.getLatestMessage();
        return String.valueOf(
                content instanceof TextMessage ? 0 :
                        content instanceof ImageMessage ? 1 : 0);
    }

    /**
     * The source depends on conversation type. Private chats prefer the IMUser portrait, then the
     * conversation portrait. Groups prefer the group bean's avatar, then the conversation
     * portrait, and replace an empty value with a fixed default image URL. Every other type
     * returns "".
     */
    public String getAvatarUrl() {
        String url = "";
        if (getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            if (mImUser != null) {
                url = mImUser.getPortrait();
            } else if (conversation != null) {
                url = conversation.getPortraitUrl();
            }
        } else if (getConversationType().equals(Conversation.ConversationType.GROUP)) {
            if (mGroupInfo != null) {
                url = mGroupInfo.getAvtar();
            } else if (conversation != null) {
                url = conversation.getPortraitUrl();
                url = TextUtils.isEmpty(url) ? "https://static.example/resource/img/5.0/2.png" : url;
            }
        }
        return url;
    }

    public void setUserInfo(IMUser userInfo) {
        this.mImUser = userInfo;
    }

    public void setGroupInfo(GroupDetailBean groupDetailBean) {
        this.mGroupInfo = groupDetailBean;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getLastMessageSummary() {
        MessageContent message = conversation != null ? conversation.getLatestMessage() : null;
        return conversation == null || message == null ?
                "" : ChatUtil.getLastMessageSummary(message);
    }

    /**
     * Prefers the IMUser name and otherwise uses the conversation title, with no default for an
     * empty title.
     */
    public String getTargetUserName() {
        String name = "";
        if (mImUser != null) {
            name = mImUser.getUserName();
        } else if (conversation != null) {
            name = conversation.getConversationTitle();
        }
        return name;
    }

    public String getTargetId() {
        return conversation.getTargetId();
    }

    /**
     * The order here is the reverse of getGroupName: the conversation's target id wins, and the
     * group bean id is used only when there is no conversation.
     */
    public String getGroupId() {
        String id = "";
        if (conversation != null) {
            id = conversation.getTargetId();
        } else if (mGroupInfo != null) {
            id = mGroupInfo.getGroup_id();
        }
        return id;
    }

    /**
     * Without group info, an empty conversation title becomes "群聊", so group rows always show a
     * label.
     */
    public String getGroupName() {
        String name = "";
        if (mGroupInfo != null) {
            name = mGroupInfo.getGroup_name();
        } else if (conversation != null) {
            name = conversation.getConversationTitle();
            name = TextUtils.isEmpty(name) ? "群聊" : name;
        }
        return name;
    }

    /**
     * Returns 0 until group info has been set.
     */
    public int getMicroPhoneAble() {
        return mGroupInfo != null ? mGroupInfo.getIfVoice() : 0;
    }

    public int getMentionedCount() {
        return conversation != null ? conversation.getMentionedCount() : 0;
    }

    /**
     * Negative counts are clamped, so -3 is returned as 0 and 5 stays 5.
     */
    public long getUnreadNum() {
        if (conversation == null) {
            return 0;
        }
        int unreadCount = conversation.getUnreadMessageCount();
        return unreadCount <= 0 ? 0 : unreadCount;
    }

    /**
     * Only sets the wrapped conversation's unread count to zero; for a ConversationEx this just
     * resets its local counter.
     */
    public void readAllMessage() {
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
    }

    public int getIsMuted() {
        return is_muted;
    }

    public void setIs_muted(int is_muted) {
        this.is_muted = is_muted;
    }

    public long getLastMessageTime() {
        return conversation != null ? conversation.getSentTime() : 0;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * This and the next three getters return 0 until an IMUser has been set.
     */
    public int getVip() {
        return mImUser != null ? mImUser.getVip() : 0;
    }

    public int getSex() {
        return mImUser != null ? mImUser.getSex() : 0;
    }

    public int getSuffixLvl() {
        return mImUser != null ? mImUser.getSuffixLvl() : 0;
    }

    public int getLvl() {
        return mImUser != null ? mImUser.getLvl() : 0;
    }
}
