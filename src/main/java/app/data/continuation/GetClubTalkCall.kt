/*
 * Fetches one page of a club's talks, sending the club id and paging values in a string-valued
 * map.
 */
package app.data.continuation

import holders.MessageApiHolder
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TalkResponse
internal suspend fun MessageApiHolder.getClubTalkCall(clubId: String, p: Int, rn: Int): Response<TalkResponse> {
    // Values must be strings, so p and rn are converted; for example, p=2 and rn=20 send "2" and
    // "20".
    val map = HashMap<String, String>()
    map["club_id"] = clubId
    map["p"] = p.toString()
    map["rn"] = rn.toString()
    return clubChatApi.getClubTalk(map)
}
