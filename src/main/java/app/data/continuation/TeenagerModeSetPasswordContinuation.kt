package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam

/**
 * Uses qianyanV2Service through util.buildRequest; both passwords are forwarded without being
 * compared here.
 */
suspend fun teenagerModeSetPasswordContinuation(
    password: String,
    confirmPassword: String,
    serviceLocator: ServiceLocator
): Any {
    // The remaining request-building options keep their defaults.
    return serviceLocator.qianyanV2Service.teenagerModeSetPassword(
        serviceLocator.util.getQianyanV2Request(
            TeenagerModeSetPasswordParam(
                password,
                confirmPassword
            )
        )
    )
}
