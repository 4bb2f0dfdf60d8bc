package app.data.continuation

import com.zhy.qianyan.core.data.model.UserPrivacyRequest

/**
 * Forwards the request unchanged; the service result comes back untyped as Any.
 */
suspend fun setUserPrivacyStateContinuation(serviceLocator: ServiceLocator, request: UserPrivacyRequest): Any {
    return serviceLocator.qianyanService.setUserPrivacyState(request)
}
