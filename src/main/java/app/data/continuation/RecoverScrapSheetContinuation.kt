/*
 * Restores scrap sheets by id: each Int becomes a SheetId in one RecoverScrapSheetRequest sent to
 * scrapService, and an empty list still sends a request.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.RecoverScrapSheetRequest
import com.zhy.qianyan.core.data.model.SheetId

suspend fun ScrapEditActions.recoverScrapSheet(sheetIds: List<Int>) = scrapService.recoverScrapSheet(RecoverScrapSheetRequest(sheetIds.map { SheetId(it) }))
