/*
 * Builds a FriendListRequest from the arguments, converts it with toMap and passes the map to
 * getMeFocusFriend; keyword and type may be null.
 */
package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.FriendListRequest

suspend inline fun ServiceLocator.getMeFocusFriend(
    standard: Int,
    page: Int,
    keyword: String?,
    type: Int?,
) = qianyanService.getMeFocusFriend(
    FriendListRequest(
        standard = standard,
        page = page,
        keyword = keyword,
        type = type
    ).toMap()
)
