package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;

/**
 * The answer of the group chats' new messages; the screen that reads it (NewMessageActivity) stays out of the build.
 */
public class GroupNewMessageBean implements Serializable {
}
