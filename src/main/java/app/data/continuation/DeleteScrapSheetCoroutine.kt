package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteScrapSheetRequest
import com.zhy.qianyan.core.data.model.SheetId

suspend fun ScrapDataSource.deleteScrapSheetCoroutine(
    myWxUserId: Int,
    scrapSheetIds: List<Int>
) = scrapService.deleteScrapSheet(
    deleteScrapSheetRequest = DeleteScrapSheetRequest(
        myWxUserId = myWxUserId,
        sheetIds = scrapSheetIds.map {
            // One SheetId per id, same order. The list is sent as sheetIds, not scrapSheetIds.
            SheetId(
                sheetId = it
            )
        }
    )
)
