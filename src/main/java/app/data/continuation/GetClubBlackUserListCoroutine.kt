/*
 * Passes clubId as its own argument and the paging values wrapped in a PageRequest to
 * getClubBlackUserList.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.PageRequest

suspend fun getClubBlackUserList(page: Int, pageSize: Int, clubId: Int, dataSource: ServiceLocator) =
    dataSource.qianyanService.getClubBlackUserList(
        clubId,
        PageRequest(page, pageSize)
    )
