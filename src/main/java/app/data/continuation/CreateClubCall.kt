package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubRequest

internal suspend fun ServiceLocator.createClubCall(request: ClubRequest): Any? {
    // The request is sent unsigned and unchanged, and exceptions from createClub propagate.
    val resp = qianyanService.createClub(request)
    return resp
}
