/*
 * Sets the world skin by wrapping a skin id in a SetSkinRequest and sending it to
 * qianyanService.setWorldSkin.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.SetSkinRequest
import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

suspend fun setWorldSkinContinuation(skinId: Int, serviceLocator: ServiceLocator): Response<ReminderResponse> {
    // The ReminderResponse comes back raw, so callers check its status.
    return serviceLocator.qianyanService.setWorldSkin(
        SetSkinRequest(
            skinId
        )
    )
}
