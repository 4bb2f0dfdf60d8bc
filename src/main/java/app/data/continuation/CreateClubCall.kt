/*
 * Passes a ClubRequest straight to qianyanService.createClub and returns the Retrofit Response
 * unchanged, so callers check success and body themselves.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubRequest
import com.zhy.qianyan.core.data.model.CreateClubResponse
import retrofit2.Response

internal suspend fun ServiceLocator.createClubCall(request: ClubRequest): Response<CreateClubResponse> {
    val resp = qianyanService.createClub(request)
    return resp
}
