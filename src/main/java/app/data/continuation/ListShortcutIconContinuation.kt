package app.data.continuation


/**
 * Takes no arguments; the inferred return type follows listShortcutIcon, unlike the sibling
 * functions declared Any?.
 */
suspend fun listShortcutIconContinuation(dataSource: ServiceLocator) =
    dataSource.qianyanService.listShortcutIcon()
