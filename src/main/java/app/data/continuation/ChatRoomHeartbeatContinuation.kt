/*
 * Sends a chat-room heartbeat for one room and user: ChatRoomHeartbeatParam is wrapped by
 * util.getQianyanV2Request before qianyanV2Service receives it.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ChatRoomHeartbeatParam

suspend fun ServiceLocator.chatRoomHeartbeat(roomId: String, userId: Int) = qianyanV2Service.chatRoomHeartbeat(util.getQianyanV2Request(ChatRoomHeartbeatParam(roomId, userId)))
