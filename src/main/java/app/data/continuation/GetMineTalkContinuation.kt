/*
 * Requests a page of talk entries through clubChatApi.getFocusTalk, sending page and pageSize as
 * Int values under p and rn.
 */
package app.data.continuation

import holders.MessageApiHolder
import retrofit2.Response
import com.zhy.qianyan.core.data.model.TalkResponse
suspend fun getMineTalk(page: Int, pageSize: Int, holder: MessageApiHolder): Response<TalkResponse> {
  return holder.clubChatApi.getFocusTalk(hashMapOf("p" to page, "rn" to pageSize))
}
