package app.data.continuation

import com.zhy.qianyan.core.data.model.GetUserInfoByCustomRequest

class UserInfoByCustomContinuation(
    private val userType: Int,
    private val minAge: Int?,
    private val maxAge: Int?,
    private val region: Int?,
    private val messageApiHolder: MessageApiHolder,
) {
    suspend fun invokeSuspend(): Any? {
        // Age bounds and region are optional and stay null when unset; only userType is always
        // given.
        val request =
            GetUserInfoByCustomRequest(
                userType = userType, minAge = minAge, maxAge = maxAge, region = region)
        return messageApiHolder.api.getUserInfoByCustom(request)
    }
}
