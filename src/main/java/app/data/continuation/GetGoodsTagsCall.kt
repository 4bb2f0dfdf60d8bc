/*
 * Requests the goods tag list with no parameters and returns the raw response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GoodsTagsResponse
import retrofit2.Response

internal suspend fun ServiceLocator.getGoodsTagsCall(): Response<GoodsTagsResponse> {
    return qianyanService.getGoodsTags()
}
