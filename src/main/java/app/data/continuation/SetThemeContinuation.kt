package app.data.continuation

import com.zhy.qianyan.core.data.model.SetThemeRequest

suspend fun setTheme(themeId: Int, dataSource: ServiceLocator): Any? {
  // themeId is wrapped in a request body, not passed bare.
  return dataSource.qianyanService.setTheme(SetThemeRequest(themeId))
}
