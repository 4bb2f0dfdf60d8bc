/*
 * Sets the background of one chat, identified by target ID and chat type, to the given background
 * ID through the club chat API.
 */
package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.SetChatBackgroundRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun MessageApiHolder.setChatBackground(targetId: Int, chatType: Int, backgroundId: Int): Response<QianyanResponse> {
   return this.clubChatApi.setChatBackground(SetChatBackgroundRequest(targetId, chatType, backgroundId));
}
