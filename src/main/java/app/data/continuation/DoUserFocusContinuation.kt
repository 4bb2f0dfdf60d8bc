/*
 * Sends a focus request for a single user id through the shared service, returning the unparsed
 * response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

class DoUserFocusContinuation(
    private val userId: Int,
    private val serviceHolder: ServiceLocator,
) {
    suspend fun invokeSuspend(): Response<ReminderResponse> {
        return serviceHolder.qianyanService.doUserFocus(userId)
    }
}
