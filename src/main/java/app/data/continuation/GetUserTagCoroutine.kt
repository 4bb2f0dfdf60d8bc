package app.data.continuation

/**
 * No parameters are sent, so the request carries nothing from the caller.
 */
suspend fun QianyanDataSource.getUserTagCoroutine() =
    qianyanService.getUserTag()
