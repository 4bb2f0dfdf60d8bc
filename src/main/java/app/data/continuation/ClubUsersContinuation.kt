/*
 * Requests one page of a club's members, filtered by nickname and ordered by orderType, and
 * returns the Retrofit response as is.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubUsersResponse
import retrofit2.Response


suspend fun clubUsersContinuation(
    page: Int,
    pageSize: Int,
    clubId: Int,
    nickname: String,
    orderType: Int,
    dataSource: ServiceLocator
): Response<ClubUsersResponse> {
    // Every value is sent as a string, with p and rn carrying page and pageSize; an empty nickname
    // still adds its key.
    val params: HashMap<String, String> = hashMapOf(
        "p" to page.toString(),
        "rn" to pageSize.toString(),
        "club_id" to clubId.toString(),
        "nickname" to nickname,
        "order_type" to orderType.toString()
    )
    return dataSource.qianyanService.getClubUsers(params)
}
