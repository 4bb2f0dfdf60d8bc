/*
 * Wraps a skin id in a request body and posts it to the service, returning the Retrofit response
 * as it is.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.SetSkinRequest
import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

suspend fun setSkinSuspend(
    skinId: Int,
    dataSource: ServiceLocator
): Response<ReminderResponse> {
    return dataSource.qianyanService.setSkin(SetSkinRequest(skinId))
}
