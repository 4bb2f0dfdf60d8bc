package app.data.continuation

import com.zhy.qianyan.core.data.model.GuardOperationRequest

suspend fun doGuardOperationContinuation(
    guardId: Int,
    guardOperation: Int,
    guardValue: Int,
    serviceLocator: ServiceLocator,
    guardMessage: String
): Any {
    // The message goes first in the request, although it is last in this signature.
    return serviceLocator.qianyanService.doGuardOperation(
        GuardOperationRequest(
            guardMessage,
            guardId,
            guardOperation,
            guardValue
        )
    )
}
