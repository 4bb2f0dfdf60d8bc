/*
 * Sends a caller-built UserPrivacyRequest unchanged to qianyanService.setUserPrivacyState and
 * returns the raw response without reading its status.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.UserPrivacyRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun setUserPrivacyStateContinuation(serviceLocator: ServiceLocator, request: UserPrivacyRequest): Response<QianyanResponse> {
    return serviceLocator.qianyanService.setUserPrivacyState(request)
}
