/*
 * Fetches new-gift data from qianyanService and returns the raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.NewGiftResponse
import retrofit2.Response

suspend fun getNewGift(dataSource: ServiceLocator): Response<NewGiftResponse> {
  return dataSource.qianyanService.getNewGift()
}
