// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.File;

/**
 * Each builder calls MessageBuilder with the room id as session id and SessionTypeEnum.ChatRoom,
 * then casts the result; a null image displayName becomes the file's name.
 */
public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return (ChatRoomMessage) MessageBuilder.createTextMessage(roomId, SessionTypeEnum.ChatRoom, text);
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return (ChatRoomMessage) MessageBuilder.createImageMessage(roomId, SessionTypeEnum.ChatRoom, file, displayName != null ? displayName : file.getName());
    }

    public static ChatRoomMessage createChatRoomAudioMessage(String roomId, File file, long duration) {
        return (ChatRoomMessage) MessageBuilder.createAudioMessage(roomId, SessionTypeEnum.ChatRoom, file, duration);
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return (ChatRoomMessage) MessageBuilder.createCustomMessage(roomId, SessionTypeEnum.ChatRoom, attachment);
    }

    public static ChatRoomMessage createEmptyChatRoomMessage(String roomId, long time) {
        return (ChatRoomMessage) MessageBuilder.createEmptyMessage(roomId, SessionTypeEnum.ChatRoom, time);
    }
}
