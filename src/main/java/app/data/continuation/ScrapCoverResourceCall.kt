package app.data.continuation

import com.zhy.qianyan.core.data.model.ScrapCoverResourceResponse
import retrofit2.Response

/**
 * One page of scrap book covers; page and page size go under the short keys "p" and "rn".
 */
suspend fun ScrapCoverResourceCall(page: Int, pageSize: Int, dao: ScrapEditActions): Response<ScrapCoverResourceResponse> =
    dao.scrapService.getScrapCoverResource(hashMapOf("p" to page, "rn" to pageSize))
