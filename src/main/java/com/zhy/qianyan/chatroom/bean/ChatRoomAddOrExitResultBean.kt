/*
 * An immutable result carrying a room id and two counts, maxNum and serverNum.
 */
package com.zhy.qianyan.chatroom.bean

import com.zhy.qianyan.bean.BaseApiBean

data class ChatRoomAddOrExitResultBean(
    val roomid: Long,
    val maxNum: Int,
    val serverNum: Int
) : BaseApiBean()
