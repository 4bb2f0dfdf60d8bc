package app.data.continuation

import com.zhy.qianyan.core.data.model.EditScrapRequest

/**
 * Arguments go into the request positionally, so their order must match.
 */
internal suspend fun ScrapDataSource.editScrap(scrapId: Int, title: String, bookId: Int, width: Int, height: Int, content: String, images: ArrayList<String>): Any? {
   return this.scrapService.editScrap(EditScrapRequest(scrapId, title, bookId, width, height, content, images));
}
