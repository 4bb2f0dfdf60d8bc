/*
 * Forwards a caller-built club request unchanged to the shared service's club edit call and
 * returns the raw response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

class EditClubContinuation(
    private val serviceHolder: ServiceLocator,
    private val clubRequest: ClubRequest,
) {
    suspend fun invokeSuspend(): Response<QianyanResponse> {
        return serviceHolder.qianyanService.editClub(clubRequest)
    }
}
