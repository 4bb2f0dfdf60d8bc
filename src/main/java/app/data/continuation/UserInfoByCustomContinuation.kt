package app.data.continuation

import com.zhy.qianyan.core.data.model.GetUserInfoByCustomRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.UserInfoByCustomResponse

class UserInfoByCustomContinuation(
    private val userType: Int,
    private val minAge: Int?,
    private val maxAge: Int?,
    private val region: Int?,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Response<UserInfoByCustomResponse> {
        // Age bounds and region are optional and stay null when unset; only userType is always
        // given.
        val request =
            GetUserInfoByCustomRequest(
                userType = userType, minAge = minAge, maxAge = maxAge, region = region)
        return messageApiHolder.api.getUserInfoByCustom(request)
    }
}
