/*
 * Presents a single RongCloud Message as a Conversation. Latest content, sent time, type and
 * target id are all read from the wrapped message. Portrait and sender name come from user info
 * looked up once in the constructor by the message's target id. The unread count is a local field
 * that starts at zero and changes only through the setter, not from the message.
 */
package com.zhy.qianyan.im.conversation;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationEx extends Conversation {

    private Message mMessage;

    private int mUnreadMessageCount = 0;

    public ConversationEx(Message message) {
        this.mMessage = message;
        // Looked up only here, so later cache updates are not seen; if the lookup returns null,
        // the name and portrait getters return empty strings.
        this.mUserInfo = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
    }

    private UserInfo mUserInfo;

    @Override
    public MessageContent getLatestMessage() {
        return mMessage.getContent();
    }

    @Override
    public String getPortraitUrl() {
        return mUserInfo != null ? mUserInfo.getPortraitUri().toString() : "";
    }

    @Override
    public String getSenderUserName() {
        return mUserInfo != null ? mUserInfo.getName() : "";
    }


    @Override
    public String getTargetId() {
        String id = "";
        // GROUP, PRIVATE and SYSTEM all yield the message's target id; any other conversation type
        // yields an empty string.
        if (getConversationType().equals(ConversationType.GROUP)) {//群组
            id = mMessage.getTargetId();
        } else if (getConversationType().equals(ConversationType.PRIVATE)) {
            id = mMessage.getTargetId();
        } else if (getConversationType().equals(ConversationType.SYSTEM)) {//系统
            id = mMessage.getTargetId();
        }

        return id;
    }


    @Override
    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }


    @Override
    public void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
    }


    @Override
    public long getSentTime() {
        return mMessage.getSentTime();
    }

    @Override
    public ConversationType getConversationType() {
        return mMessage.getConversationType();
    }
}
