package app.data.continuation

import holders.MessageApiHolder
suspend fun enterChatAnimListSuspend(
    groupId: Int,
    page: Int,
    pageSize: Int,
    dataSource: MessageApiHolder,
): Any? {
    // Page goes under key p and page size under rn.
    val queryMap = hashMapOf("groupId" to groupId, "p" to page, "rn" to pageSize)
    return dataSource.clubChatApi.getEntryEffects(queryMap)
}
