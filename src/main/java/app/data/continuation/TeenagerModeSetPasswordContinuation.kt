package app.data.continuation

import com.zhy.qianyan.core.data.model.TeenagerModeSetPasswordParam
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

/**
 * Uses qianyanV2Service through util.buildRequest; the password goes with the token of the SMS
 * check, which is null when none was made.
 */
suspend fun teenagerModeSetPasswordContinuation(
    password: String,
    token: String?,
    serviceLocator: ServiceLocator
): Response<QianyanV2Response<Unit>> {
    // The remaining request-building options keep their defaults.
    return serviceLocator.qianyanV2Service.teenagerModeSetPassword(
        serviceLocator.util.getQianyanV2Request(
            TeenagerModeSetPasswordParam(
                password,
                token
            )
        )
    )
}
