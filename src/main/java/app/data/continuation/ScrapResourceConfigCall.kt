package app.data.continuation

import com.zhy.qianyan.core.data.model.ScrapResourceConfigResponse
import retrofit2.Response

/**
 * The resource set of one scrap book.
 */
suspend fun ScrapResourceConfigCall(dao: ScrapEditActions, configId: Int): Response<ScrapResourceConfigResponse> =
    dao.scrapService.getScrapResourceConfig(configId)
