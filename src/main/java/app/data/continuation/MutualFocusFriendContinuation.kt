/*
 * Puts standard, page and nullable keyword into a FriendListRequest, converts it with toMap and
 * sends it to getMutualFocusFriend; no type is passed.
 */
package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.FriendListRequest

suspend inline fun ServiceLocator.getMutualFocusFriend(
    standard: Int,
    page: Int,
    keyword: String?,
) = qianyanService.getMutualFocusFriend(
    FriendListRequest(
        standard = standard,
        page = page,
        keyword = keyword
    ).toMap()
)
