/*
 * Takes no input and returns the raw response of qianyanService.getSearchUserTag, with no status
 * check.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.UserTagResponse

suspend fun getSearchUserTagContinuation(serviceLocator: ServiceLocator): Response<UserTagResponse> {
    return serviceLocator.qianyanService.getSearchUserTag()
}
