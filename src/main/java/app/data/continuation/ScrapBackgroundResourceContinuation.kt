/*
 * Fetches one page of scrap background resources through scrapService.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.ScrapService
import retrofit2.Response
import com.zhy.qianyan.core.data.model.ScrapBackgroundResourceResponse

/**
 * 获取背景资源
 */
suspend fun ScrapEditActions.getScrapBackgroundResource(
    type: Int,
    page: Int,
    pageSize: Int
): Response<ScrapBackgroundResourceResponse> {
    // The map sends page as "p" and pageSize as "rn", e.g. p=2, rn=20.
    val params = hashMapOf("type" to type, "p" to page, "rn" to pageSize)
    return scrapService.getScrapBackgroundResource(params)
}
