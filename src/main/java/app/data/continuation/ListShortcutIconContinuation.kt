package app.data.continuation


/**
 * Takes no arguments; the inferred return type follows listShortcutIcon.
 */
suspend fun listShortcutIconContinuation(dataSource: ServiceLocator) =
    dataSource.qianyanService.listShortcutIcon()
