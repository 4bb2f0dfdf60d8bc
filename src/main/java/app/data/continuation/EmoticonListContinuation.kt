/*
 * Requests an emoticon page through clubChatApi with a string map: tag as queryType, id as
 * timestamp, page as p, pageSize as rn.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.EmoticonListResponse
import holders.MessageApiHolder
import retrofit2.Response

suspend fun MessageApiHolder.getEmoticonList(
    tag: String,
    id: Long,
    page: Int,
    pageSize: Int
): Response<EmoticonListResponse> = clubChatApi.getEmoticonList(
    hashMapOf(
        "queryType" to tag,
        "timestamp" to id.toString(),
        "p" to page.toString(),
        "rn" to pageSize.toString()
    )
)
