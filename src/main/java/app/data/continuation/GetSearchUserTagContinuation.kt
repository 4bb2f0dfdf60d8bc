package app.data.continuation

/**
 * Takes no arguments; whatever the service returns is passed back as Any.
 */
suspend fun getSearchUserTagContinuation(serviceLocator: ServiceLocator): Any {
    return serviceLocator.qianyanService.getSearchUserTag()
}
