package app.data.continuation

import com.zhy.qianyan.core.data.datasource.ScrapDataSource

suspend fun scrapStickerResourceContinuation(
    type: Int,
    page: Int,
    pageSize: Int,
    dataSource: ScrapDataSource
): Any? {
    // Page and page size are sent under the short keys p and rn.
    val map: Map<String, Any> = hashMapOf(
        "type" to type,
        "p" to page,
        "rn" to pageSize,
    )
    return dataSource.scrapService.getScrapStickerResource(map)
}
