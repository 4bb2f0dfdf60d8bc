/*
 * Sends a remove-black-user request, with the id under the key blackUserId in a one-entry Int map.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ServiceLocator.removeBlackUserCall(blackUserId: Int): Response<QianyanResponse> {
    val map = HashMap<String, Int>()
    map["blackUserId"] = blackUserId
    return qianyanService.removeBlackUser(map)
}
