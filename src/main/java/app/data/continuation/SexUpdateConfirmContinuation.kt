package app.data.continuation

/**
 * A bare call with no payload; the result is returned as Any.
 */
suspend fun sexUpdateConfirmContinuation(serviceLocator: ServiceLocator): Any {
    return serviceLocator.qianyanService.sexUpdateConfirm()
}
