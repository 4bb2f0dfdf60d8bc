package app.data.continuation

suspend fun getStartupContinuation(serviceLocator: ServiceLocator): Any {
    // Takes no input; the startup response is returned untyped as Any.
    return serviceLocator.qianyanService.getStartup()
}
