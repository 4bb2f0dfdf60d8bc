package app.data.continuation

import com.zhy.qianyan.core.data.model.GetChatRoomMemberListParam

internal suspend fun ServiceLocator.getChatRoomMemberList(roomId: String, page: Int, pageSize: Int): Any? {
   // roomId stays a String; page and pageSize pass through without bounds checks.
   return this.qianyanV2Service.getChatRoomMemberList(this.util.getQianyanV2Request(GetChatRoomMemberListParam(roomId, page, pageSize)));
}
