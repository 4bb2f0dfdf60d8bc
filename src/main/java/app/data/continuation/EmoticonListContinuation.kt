package app.data.continuation

import com.zhy.qianyan.core.data.datasource.MessageDataSource

/**
 * Every value is sent as a string; size 20 becomes "rn" to "20".
 */
suspend inline fun MessageDataSource.getEmoticonList(
    qtype: String,
    t: Long,
    p: Int,
    size: Int
) = clubChatApi.getEmoticonList(
    hashMapOf(
        "queryType" to qtype,
        "timestamp" to t.toString(),
        "p" to p.toString(),
        "rn" to size.toString()
    )
)
