/*
 * Suspending call that deletes scrap sheets through scrapService, sending all given ids in one
 * DeleteScrapSheetRequest.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteScrapSheetRequest
import com.zhy.qianyan.core.data.model.SheetId

/**
 * mode goes into the request unchecked, and an empty id list still produces a request with an
 * empty list.
 */
suspend fun ScrapEditActions.deleteScrapSheetCoroutine(
    mode: Int,
    scrapSheetIds: List<Int>
) = scrapService.deleteScrapSheet(
    request = DeleteScrapSheetRequest(
        mode = mode,
        list = scrapSheetIds.map {
            // One SheetId per id, same order.
            SheetId(
                sheetId = it
            )
        }
    )
)
