/*
 * Fetches initial data from the holder's clubChatApi and returns the raw Retrofit response.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.GetInitDataResponse
import retrofit2.Response
suspend fun getInitData(holder: MessageApiHolder): Response<GetInitDataResponse> {
    return holder.clubChatApi.getInitData()
}
