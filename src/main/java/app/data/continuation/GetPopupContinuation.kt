package app.data.continuation

/**
 * Takes no input; the popup response is returned untyped as Any.
 */
suspend fun getPopupContinuation(serviceLocator: ServiceLocator): Any {
    return serviceLocator.qianyanService.getPopup()
}
