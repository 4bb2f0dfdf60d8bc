/*
 * Answers a club join invitation, identified by club and invitation IDs, and passes the action
 * code through unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.HandleInvitationJoinClubRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ServiceLocator.handleInvitationJoinClub(clubId: Int, invitationId: Int, action: Int): Response<QianyanResponse> {
   return this.qianyanService.handleInvitationJoinClub(HandleInvitationJoinClubRequest(clubId, invitationId, action));
}
