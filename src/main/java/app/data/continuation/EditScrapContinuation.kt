/*
 * Packs a scrap's edited title, open type, category, page count, JSON file URL and image list into
 * one request for the scrap service's edit call.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ScrapImg
import com.zhy.qianyan.core.data.model.EditScrapRequest
import retrofit2.Response
import com.zhy.qianyan.core.data.model.SaveScrapResponse

/**
 * The Response is returned as is, so callers must check the HTTP status and body themselves.
 */
internal suspend fun ScrapEditActions.editScrap(uuid: Int, title: String, openType: Int, categoryId: Int, pageCount: Int, jsonFileUrl: String, imgUrl: List<ScrapImg>): Response<SaveScrapResponse> {
   return this.scrapService.editScrap(EditScrapRequest(uuid, title, openType, categoryId, pageCount, jsonFileUrl, imgUrl));
}
