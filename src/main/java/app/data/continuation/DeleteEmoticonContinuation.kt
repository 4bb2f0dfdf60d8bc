package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteEmoticonRequest
import holders.MessageApiHolder
suspend fun deleteEmoticonContinuation(
    emoticonIds: List<Int>,
    clubChatDataSource: MessageApiHolder
): Any? {
    // All ids go in one request; an empty list is still sent.
    val deleteEmoticonRequest = DeleteEmoticonRequest(emoticonIds = emoticonIds)
    return clubChatDataSource.clubChatApi.deleteEmoticon(deleteEmoticonRequest)
}
