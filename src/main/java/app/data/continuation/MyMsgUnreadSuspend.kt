/*
 * Forwards straight to the service's unread-message call and returns its result.
 */
package app.data.continuation


suspend fun myMsgUnreadSuspend(
    dataSource: ServiceLocator
) = dataSource.qianyanService.getMyMsgUnread()
