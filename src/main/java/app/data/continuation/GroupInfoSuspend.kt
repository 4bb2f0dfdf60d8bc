/*
 * Requests one page of a group's data by id, sending the paging values and the update flag as
 * query values.
 */
package app.data.continuation

import holders.MessageApiHolder
suspend fun groupInfoSuspend(
    page: Int,
    pageSize: Int,
    updateIMInfo: Int,
    dataSource: MessageApiHolder,
    groupId: String,
) = run {
    val queryMap = hashMapOf("p" to page, "rn" to pageSize, "upd_iminfo" to updateIMInfo)
    dataSource.clubChatApi.getGroup(groupId, queryMap)
}
