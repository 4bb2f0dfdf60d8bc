/*
 * Fetches one page of notify messages through clubChatApi.getUpdatingMessages and returns the raw
 * response.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.NotifyMessageListResponse
import retrofit2.Response
suspend fun getNotifyListContinuation(page: Int, pageSize: Int, messageApiHolder: MessageApiHolder): Response<NotifyMessageListResponse> {
    // This uses the same "p" and "rn" paging map as the emoticon and group calls, so page and
    // pageSize pass through unchanged.
    return messageApiHolder.clubChatApi.getUpdatingMessages(
        hashMapOf(
            "p" to page,
            "rn" to pageSize
        )
    )
}
