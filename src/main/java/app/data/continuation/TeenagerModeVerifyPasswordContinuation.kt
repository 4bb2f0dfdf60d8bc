package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam

class TeenagerModeVerifyPasswordContinuation(
    private val password: String,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Any? {
        // Reuses the set-password param type; verifyCode is always null, as this call takes only a
        // password.
        val param = TeenagerModeSetPasswordParam(password = password, verifyCode = null)
        val request = serviceHolder.util.getQianyanV2Request(param)
        return serviceHolder.qianyanV2Service.teenagerModeVerifyPassword(request)
    }
}
