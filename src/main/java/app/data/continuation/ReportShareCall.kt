/*
 * Reports a share of a talk, passing talkId and shareType directly to reportShare and returning
 * the raw response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ReminderResponse
import retrofit2.Response

internal suspend fun ServiceLocator.reportShareCall(talkId: Int, shareType: Int): Response<ReminderResponse> {
    val resp = qianyanService.reportShare(talkId, shareType)
    return resp
}
