/*
 * Passes a theme id straight through to the service's theme lookup.
 */
package app.data.continuation


suspend fun myThemeSuspend(
    themeId: Int,
    dataSource: ServiceLocator
) = dataSource.qianyanService.getMyTheme(themeId)
