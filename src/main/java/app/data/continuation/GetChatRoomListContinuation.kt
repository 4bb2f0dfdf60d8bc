/*
 * Fetches one page of chat rooms by wrapping the page number in the V2 request envelope that util
 * builds.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GetChatRoomListParam
import com.zhy.qianyan.core.data.model.ChatRoomData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

internal suspend fun ServiceLocator.getChatRoomList(page: Int): Response<QianyanV2Response<ChatRoomData>> {
   return this.qianyanV2Service.getChatRoomList(this.util.getQianyanV2Request(GetChatRoomListParam(page)));
}
