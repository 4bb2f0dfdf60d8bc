/*
 * Loads one page of comment messages; unlike the club talk call, the map holds Int values, keyed p
 * for page and rn for rows.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.CommentMessageListResponse
import retrofit2.Response
internal suspend fun MessageApiHolder.getCommentListCall(page: Int, rows: Int): Response<CommentMessageListResponse> {
    val map = HashMap<String, Int>()
    map["p"] = page
    map["rn"] = rows
    return clubChatApi.getCommentMessages(map)
}
