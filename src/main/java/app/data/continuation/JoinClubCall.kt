/*
 * Sends a join request for groupId; circleOne and categoryOne may be null and are passed into
 * JoinRequest as given.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.JoinRequest

internal suspend fun joinClubCall(groupId: Int, circleOne: Int?, categoryOne: Int?, services: ServiceLocator) =
    services.qianyanService.joinClub(JoinRequest(groupId, circleOne, categoryOne))
