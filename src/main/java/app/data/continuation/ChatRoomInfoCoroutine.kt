package app.data.continuation

import holders.MessageApiHolder

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.GetChatRoomInfoRequest

/**
 * 获取聊天室信息
 * @param chatRoomId 聊天室ID
 */
suspend fun MessageApiHolder.getChatRoomInfo(
    chatRoomId: Int,
    type: Int
) = clubChatApi.searchChatRoomInfo(
    GetChatRoomInfoRequest(chatRoomId, type)
)
