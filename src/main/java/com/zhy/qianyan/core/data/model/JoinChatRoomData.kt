package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * groupId is a String here, while the request classes use Int ids.
 */
@Keep
data class JoinChatRoomData(
    @b_2("nmecode")
    val code: Int,
    @b_2("group_id")
    val groupId: String
)
