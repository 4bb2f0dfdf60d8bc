package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

/**
 * Uses qianyanV2Service through util.buildRequest; both passwords are forwarded without being
 * compared here.
 */
suspend fun teenagerModeSetPasswordContinuation(
    password: String,
    confirmPassword: String,
    serviceLocator: ServiceLocator
): Response<QianyanV2Response<Unit>> {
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
