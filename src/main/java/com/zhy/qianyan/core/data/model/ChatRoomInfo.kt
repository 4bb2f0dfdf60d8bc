/*
 * Gson model whose only field is the room background, read from the userChatRoomBg key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ChatRoomInfo(
    @SerializedName("userChatRoomBg")
    val chatRoomBackground: ChatRoomBackground
)
