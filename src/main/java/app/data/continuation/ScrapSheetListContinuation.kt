/*
 * Loads one page of scrap sheets through scrapService on ScrapEditActions, with optional type,
 * status, category and user filters.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ScrapSheetListRequest
import app.signing.toMap
import retrofit2.Response
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse

suspend fun scrapSheetListContinuation(
    page: Int,
    pageSize: Int,
    typeId: Int?,
    statusId: Int?,
    categoryId: Int?,
    userId: Int?,
    dataSource: ScrapEditActions
): Response<ScrapSheetListResponse> {
    // The arguments are passed by position, so their order has to match ScrapSheetListRequest's
    // constructor; null filters are handed to toMap as they are.
    val request = ScrapSheetListRequest(page, pageSize, typeId, statusId, categoryId, userId)
    val map = request.toMap()
    return dataSource.scrapService.getScrapSheetList(map)
}
