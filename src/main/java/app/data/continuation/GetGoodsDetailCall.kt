/*
 * Fetches one goods item's detail by its id and returns the raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GoodsDetailResponse
import retrofit2.Response

internal suspend fun ServiceLocator.getGoodsDetailCall(id: Int): Response<GoodsDetailResponse> {
    return qianyanService.getGoodsDetail(id)
}
