package app.data.continuation

import com.zhy.qianyan.core.data.datasource.QianyanDataSource

/**
 * themeId passes through unchanged, and getMyTheme's result is returned.
 */
suspend fun myThemeSuspend(
    themeId: Int,
    dataSource: QianyanDataSource
) = dataSource.qianyanService.getMyTheme(themeId)
