package app.data.continuation

import com.zhy.qianyan.core.data.model.EditScrapRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SaveScrapResponse

/**
 * Arguments go into the request positionally, so their order must match.
 */
internal suspend fun ScrapDataSource.editScrap(scrapId: Int, title: String, bookId: Int, width: Int, height: Int, content: String, images: ArrayList<String>): Response<SaveScrapResponse> {
   return this.scrapService.editScrap(EditScrapRequest(scrapId, title, bookId, width, height, content, images));
}
