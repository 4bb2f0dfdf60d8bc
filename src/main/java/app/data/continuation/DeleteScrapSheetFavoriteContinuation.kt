/*
 * Asks qianyanService to remove the favorite identified by the sheet and scrap ids, and returns
 * the raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun deleteScrapSheetFavorite(
  dataSource: ServiceLocator,
  sheetId: Int,
  scrapId: Int,
): Response<QianyanResponse> {
  return dataSource.qianyanService.deleteScrapSheetFavorite(sheetId, scrapId)
}
