/*
 * Loads detailed account info for one user id from the club chat API, returning the raw response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.UserDetailInfo
import holders.MessageApiHolder
import retrofit2.Response

class UserInfoContinuation(
    private val userId: Int,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Response<UserDetailInfo> {
        return messageApiHolder.clubChatApi.getAccount(userId)
    }
}
