// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
// One account's copy of a message.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import java.util.Map;
import java.util.UUID;

/**
 * Holds one message as plain public fields behind the ChatRoomMessage getters and setters,
 * starting as an outgoing text in sending status with a random dash-free UUID and the creation
 * time. copy() carries over every field except localExtension and remoteRead, which keep their
 * defaults. It shares the same attachment, extension map, config and push option objects with the
 * source instead of cloning them. isTheSame matches two messages by UUID alone, so a copy counts
 * as the same message.
 */
public class IMMessageImpl implements ChatRoomMessage {
    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public MsgTypeEnum msgType = MsgTypeEnum.text;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public String content;
    public long time = System.currentTimeMillis();
    public MsgAttachment attachment;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public Map<String, Object> remoteExtension;
    public Map<String, Object> localExtension;
    public CustomMessageConfig config;
    public MemberPushOption memberPushOption;
    public String pushContent;
    public long serverId;
    public boolean remoteRead;

    /** A copy of this message as its owner's other party holds it. */
    public IMMessageImpl copy() {
        IMMessageImpl copy = new IMMessageImpl();
        copy.uuid = uuid;
        copy.sessionId = sessionId;
        copy.sessionType = sessionType;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.msgType = msgType;
        copy.status = status;
        copy.direct = direct;
        copy.content = content;
        copy.time = time;
        copy.attachment = attachment;
        copy.attachStatus = attachStatus;
        copy.remoteExtension = remoteExtension;
        copy.config = config;
        copy.memberPushOption = memberPushOption;
        copy.pushContent = pushContent;
        copy.serverId = serverId;
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        fromAccount = account;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        attachStatus = status;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExtension = extension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        localExtension = extension;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        memberPushOption = option;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }
}
