package app.data.continuation

import com.zhy.qianyan.core.data.api.ScrapService

/**
 * 获取手帐本详情
 */
suspend fun ScrapEditActions.getScrapBookDetail(checkScrapbookId: Int) =
    scrapService.getScrapBookDetail(checkScrapbookId)
