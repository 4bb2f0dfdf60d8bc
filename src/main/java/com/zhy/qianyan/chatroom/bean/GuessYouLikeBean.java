package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;

/**
 * The answer of the users a group chat suggests; its reader (MineGroupChatActivity) stays out of the build.
 */
public class GuessYouLikeBean implements Serializable {
}
