/*
 * Requests one page of sticker resources of a given type from scrapService.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.ScrapStickerResourceResponse

suspend fun scrapStickerResourceContinuation(
    type: Int,
    page: Int,
    pageSize: Int,
    dataSource: ScrapEditActions
): Response<ScrapStickerResourceResponse> {
    // The values stay Int here, unlike the string map in clubUsersContinuation; p and rn carry
    // page and pageSize.
    val map: HashMap<String, Int> = hashMapOf(
        "type" to type,
        "p" to page,
        "rn" to pageSize,
    )
    return dataSource.scrapService.getScrapStickerResource(map)
}
