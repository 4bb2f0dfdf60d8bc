package app.data.continuation

import com.zhy.qianyan.core.data.model.GetPopupResponse
import retrofit2.Response

/**
 * Takes no input; returns getPopup's response.
 */
suspend fun getPopupContinuation(serviceLocator: ServiceLocator): Response<GetPopupResponse> {
    return serviceLocator.qianyanService.getPopup()
}
