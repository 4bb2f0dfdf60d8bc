/*
 * Fetches one page of a chat room's members by putting the room ID, page and page size into a V2
 * request envelope.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GetChatRoomMemberListParam
import com.zhy.qianyan.core.data.model.ChatRoomMemberData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

/**
 * The room ID is a String here, while most other IDs in these calls are Ints.
 */
internal suspend fun ServiceLocator.getChatRoomMemberList(roomId: String, page: Int, pageSize: Int): Response<QianyanV2Response<ChatRoomMemberData>> {
   return this.qianyanV2Service.getChatRoomMemberList(this.util.getQianyanV2Request(GetChatRoomMemberListParam(roomId, page, pageSize)));
}
