/*
 * Requests the titles for one club; the club id goes under the key groupId, not club_id, in a
 * one-entry string map.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.ClubTitleListResponse
import retrofit2.Response
internal suspend fun MessageApiHolder.getClubTitleListCall(clubId: String): Response<ClubTitleListResponse> {
    val map = HashMap<String, String>()
    map["groupId"] = clubId
    return clubChatApi.getMyClubTitles(map)
}
