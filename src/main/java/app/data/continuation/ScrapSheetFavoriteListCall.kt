package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.ScrapSheetListRequest
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import retrofit2.Response

/** The favourite scrap sheets, one page, in the category when one is given. */
suspend fun ScrapSheetFavoriteListCall(
    page: Int,
    pageSize: Int,
    categoryId: Int?,
    dataSource: ScrapEditActions
): Response<ScrapSheetListResponse> =
    dataSource.scrapService.getScrapSheetFavoriteList(
        ScrapSheetListRequest(page, pageSize, null, null, categoryId, null).toMap()
    )
