/*
 * Sets the theme by wrapping the id in a SetThemeRequest for qianyanService, and returns a
 * Retrofit response carrying a ReminderResponse.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.SetThemeRequest
import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

suspend fun setTheme(themeId: Int, dataSource: ServiceLocator): Response<ReminderResponse> {
  return dataSource.qianyanService.setTheme(SetThemeRequest(themeId))
}
