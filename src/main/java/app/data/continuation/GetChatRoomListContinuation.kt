package app.data.continuation

import com.zhy.qianyan.core.data.model.GetChatRoomListParam

internal suspend fun ServiceLocator.getChatRoomList(page: Int): Any? {
   // Unlike the map-based calls, the v2 service takes a param passed through util.buildRequest.
   return this.qianyanV2Service.getChatRoomList(this.util.getQianyanV2Request(GetChatRoomListParam(page)));
}
