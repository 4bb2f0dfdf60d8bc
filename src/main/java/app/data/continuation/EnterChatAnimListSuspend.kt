/*
 * Fetches one page of chat entry effects, packing the type and the paging values into a query map.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EnterChatAnimListResponse
import retrofit2.Response
suspend fun enterChatAnimListSuspend(
    type: Int,
    page: Int,
    pageSize: Int,
    dao: MessageApiHolder,
): Response<EnterChatAnimListResponse> {
    // The type argument is sent under the groupId key.
    val queryMap = hashMapOf("groupId" to type, "p" to page, "rn" to pageSize)
    return dao.clubChatApi.getEntryEffects(queryMap)
}
