/*
 * Saves a scrap through scrapService by passing every argument unchanged, in parameter order, into
 * SaveScrapRequest, including the page count, JSON file URL, tag string and image list.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ScrapImg
import com.zhy.qianyan.core.data.model.SaveScrapRequest

suspend fun ScrapEditActions.saveScrap(title: String, openType: Int, categoryId: Int, pageCount: Int, jsonFileUrl: String, tags: String, imgUrl: List<ScrapImg>) = scrapService.saveScrap(SaveScrapRequest(title, openType, categoryId, pageCount, jsonFileUrl, tags, imgUrl))
