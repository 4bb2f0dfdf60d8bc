/*
 * LitePal row that records chat-history sync progress between a user and a target.
 */
package com.zhy.qianyan.chatroom.bean

import org.litepal.crud.LitePalSupport

class NIMSyncChatHistory : LitePalSupport() {
    var userId: String = ""

    var targetId: String = ""

    var lastMessageId = -1

    var type: Int = 0

    var time: Long = 0

    var isDone: Int = 0
}
