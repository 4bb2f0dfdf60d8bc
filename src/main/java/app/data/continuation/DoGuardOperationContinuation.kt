/*
 * Sends one guard operation, built from an id, an operation code, a value and a message, to
 * qianyanService and returns its ReminderResponse.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GuardOperationRequest
import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

suspend fun doGuardOperationContinuation(
    guardId: Int,
    guardOperation: Int,
    guardValue: Int,
    serviceLocator: ServiceLocator,
    guardMessage: String
): Response<ReminderResponse> {
    // GuardOperationRequest takes the message first and then the id, operation and value, so its
    // order differs from this function's parameters.
    return serviceLocator.qianyanService.doGuardOperation(
        GuardOperationRequest(
            guardMessage,
            guardId,
            guardOperation,
            guardValue
        )
    )
}
