package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;

/**
 * The answer of whether the group chats have unread messages; its reader (MineGroupChatActivity) stays out of the build.
 */
public class RedDotBean implements Serializable {
}
