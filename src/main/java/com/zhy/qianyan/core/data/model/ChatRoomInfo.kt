package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Wraps exactly one non-null background, read from the "userChatRoomBg" key.
 */
@Keep
data class ChatRoomInfo(
    @JsonFieldName("userChatRoomBg")
    val chatRoomBackground: ChatRoomBackground
)
