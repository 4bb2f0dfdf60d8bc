/*
 * Fetches one page of the user's groups through clubChatApi.getMyGroups and returns the raw
 * response.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.MyGroupResponse
import retrofit2.Response
suspend fun getMyGroupContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Response<MyGroupResponse> {
    // The page number goes under "p" and the page size under "rn" in the map sent with the
    // request.
    return messageApiHolder.clubChatApi.getMyGroups(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
