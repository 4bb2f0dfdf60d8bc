package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.PageRequest

/**
 * The PageRequest is turned into a map by toMap before sending.
 */
suspend fun getScrapBookFavoriteList(page: Int, pageSize: Int, dataSource: ScrapEditActions) =
    dataSource.scrapService.getScrapBookFavoriteList(
        PageRequest(page, pageSize).toMap()
    )
