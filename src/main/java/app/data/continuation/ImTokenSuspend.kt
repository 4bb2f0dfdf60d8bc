/*
 * Asks the club chat API for an IM token for the given user, sending the id as user_id.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.ImTokenResponse
import retrofit2.Response
suspend fun imTokenSuspend(
    userId: Int,
    dataSource: MessageApiHolder
): Response<ImTokenResponse> {
    val queryMap = hashMapOf("user_id" to userId)
    return dataSource.clubChatApi.getImToken(queryMap)
}
