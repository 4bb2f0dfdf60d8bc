/*
 * Saves an emoticon by its URL through the club chat API and returns the unparsed Retrofit
 * response.
 */
package app.data.continuation

import holders.MessageApiHolder

import com.zhy.qianyan.core.data.model.SaveEmoticonRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun MessageApiHolder.saveEmoticon(url: String): Response<QianyanResponse> {
   return this.clubChatApi.saveEmoticon(SaveEmoticonRequest(url));
}
