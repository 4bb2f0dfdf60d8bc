/*
 * Sends a club remove-black-user request: clubId goes as its own argument, while blackId travels
 * in a one-entry map keyed blackId.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ServiceLocator.removeClubBlackUserCall(clubId: Int, blackId: Int): Response<QianyanResponse> {
    val map = HashMap<String, Int>()
    map["blackId"] = blackId
    return qianyanService.removeClubBlackUser(clubId, map)
}
