/*
 * Fetches one page of the user's emoticons through clubChatApi.getMyEmoticons and returns the raw
 * response.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EmoticonListResponse
import retrofit2.Response
suspend fun getMyEmoticonListContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Response<EmoticonListResponse> {
    // Paging goes in a map, with the page under "p" and the page size under "rn", as in the group
    // and notify calls.
    return messageApiHolder.clubChatApi.getMyEmoticons(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
