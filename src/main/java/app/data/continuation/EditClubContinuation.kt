package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubRequest

class EditClubContinuation(
    private val serviceHolder: ServiceLocator,
    private val clubRequest: ClubRequest,
) {
    suspend fun invokeSuspend(): Any? {
        // The caller builds the whole ClubRequest; it is sent as given.
        return serviceHolder.qianyanService.editClub(clubRequest)
    }
}
