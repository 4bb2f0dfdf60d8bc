/*
 * Fetches one page of getFocusMeFriend results, optionally filtered by a nullable keyword.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.FocusFriendResponse
import retrofit2.Response
import app.signing.toMap
import com.zhy.qianyan.core.data.model.FriendListRequest

suspend fun FocusMeFriendContinuation(
    page: Int,
    pageSize: Int,
    dataSource: ServiceLocator,
    keyword: String?,
): Response<FocusFriendResponse> {
    val re = FriendListRequest(
        pageIndex = page,
        pageSize = pageSize,
        keyword = keyword
    )
    // The request object is flattened with toMap from app.signing before the call, so the service
    // receives a map.
    return dataSource.qianyanService.getFocusMeFriend(re.toMap())
}
