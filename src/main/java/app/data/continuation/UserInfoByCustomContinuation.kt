package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.GetUserInfoByCustomRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse

class UserInfoByCustomContinuation(
    private val api: MessageApiHolder,
    private val id: Int,
    private val requestType: Int?,
    private val customTypeId: Int?,
    private val customSubId: Int?,
) {
    suspend fun invokeSuspend(): Response<UserInfoByCustomResponse> {
        // The custom ids are optional and stay null when unset; only the user id is always given.
        val request =
            GetUserInfoByCustomRequest(
                userId = id, userInfo = customTypeId, userPurse = customSubId, userVip = requestType)
        return api.clubChatApi.getUserInfoByCustom(request)
    }
}
