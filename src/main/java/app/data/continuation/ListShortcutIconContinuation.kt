package app.data.continuation

import com.zhy.qianyan.core.data.datasource.QianyanDataSource

/**
 * Takes no arguments; the inferred return type follows listShortcutIcon, unlike the sibling
 * functions declared Any?.
 */
suspend fun listShortcutIconContinuation(dataSource: QianyanDataSource) =
    dataSource.qianyanService.listShortcutIcon()
