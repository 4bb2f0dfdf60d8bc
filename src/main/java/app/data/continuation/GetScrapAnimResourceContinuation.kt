/*
 * Fetches one page of scrap animation resources of a given type, sending the arguments as a map.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.ScrapAnimResourceResponse

internal suspend fun ScrapEditActions.getScrapAnimResource(type: Int, page: Int, pageSize: Int): Response<ScrapAnimResourceResponse> {
   // Page and page size go under the short keys p and rn.
   val params = hashMapOf("type" to type, "p" to page, "rn" to pageSize);
   return this.scrapService.getScrapAnimResource(params);
}
