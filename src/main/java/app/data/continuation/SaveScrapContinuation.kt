package app.data.continuation

import com.zhy.qianyan.core.data.model.SaveScrapRequest

/**
 * Arguments are positional, so their order must match SaveScrapRequest's constructor.
 */
suspend fun ScrapEditActions.saveScrap(title: String, sheetId: Int, setType: Int, setStatus: Int, data: String, tag: String, sheetList: ArrayList<String>) = scrapService.saveScrap(SaveScrapRequest(title, sheetId, setType, setStatus, data, tag, sheetList))
