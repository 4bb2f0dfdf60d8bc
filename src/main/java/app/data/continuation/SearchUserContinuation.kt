/*
 * Searches users; defaultPageSize fills the standard field, and the FriendListRequest is passed as
 * is, not through toMap.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.FriendListRequest

suspend inline fun ServiceLocator.searchUser(
    page: Int,
    pageSize: Int,
    keyword: String,
    defaultPageSize: Int?,
) = qianyanService.searchUser(
    FriendListRequest(
        standard = defaultPageSize,
        page = page,
        pageSize = pageSize,
        keyword = keyword
    )
)
