package app.data.continuation

import com.zhy.qianyan.core.data.datasource.QianyanDataSource

/**
 * Takes no arguments and returns getMyMsgUnread's result as it is.
 */
suspend fun myMsgUnreadSuspend(
    dataSource: QianyanDataSource
) = dataSource.qianyanService.getMyMsgUnread()
