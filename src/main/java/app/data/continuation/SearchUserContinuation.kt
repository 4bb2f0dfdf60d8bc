package app.data.continuation

import com.zhy.qianyan.core.data.model.FriendListRequest

/**
 * Sends the request object itself rather than a toMap() form; type keeps its default.
 */
suspend inline fun ServiceLocator.searchUser(
    standard: Int,
    page: Int,
    keyword: String,
    sex: Int?,
) = qianyanService.searchUser(
    FriendListRequest(
        standard = standard,
        page = page,
        keyword = keyword,
        sex = sex
    )
)
