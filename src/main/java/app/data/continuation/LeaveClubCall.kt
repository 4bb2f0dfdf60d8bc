/*
 * Wraps the club id in a LeaveClubRequest and sends it to leaveClub.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.LeaveClubRequest

internal suspend fun leaveClubCall(id: Int, services: ServiceLocator) =
    services.qianyanService.leaveClub(LeaveClubRequest(id))
