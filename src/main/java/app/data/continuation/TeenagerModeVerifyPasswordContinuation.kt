package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class TeenagerModeVerifyPasswordContinuation(
    private val password: String,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<QianyanV2Response<Unit>> {
        // Reuses the set-password param type; token is always null, as this call takes only a
        // password.
        val param = TeenagerModeSetPasswordParam(password = password, token = null)
        val request = serviceHolder.util.getQianyanV2Request(param)
        return serviceHolder.qianyanV2Service.teenagerModeVerifyPassword(request)
    }
}
