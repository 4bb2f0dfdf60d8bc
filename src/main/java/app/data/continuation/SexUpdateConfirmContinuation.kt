/*
 * Takes no input and returns the raw response of qianyanService.sexUpdateConfirm, with no status
 * check.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.SexUpdateConfirmResponse

suspend fun sexUpdateConfirmContinuation(serviceLocator: ServiceLocator): Response<SexUpdateConfirmResponse> {
    return serviceLocator.qianyanService.sexUpdateConfirm()
}
