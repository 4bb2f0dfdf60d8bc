/*
 * Sends a club chat manager change for one user; type is nullable and goes into the request as
 * given, even when null.
 */
package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.SetClubChatManagerRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun MessageApiHolder.setClubChatManager(clubId: Int, userId: Int, type: Int?): Response<QianyanResponse> {
   return this.clubChatApi.setClubChatManager(SetClubChatManagerRequest(clubId, userId, type));
}
