/*
 * Deletes emoticons by id: the ids become the list field of one DeleteEmoticonRequest, which is
 * sent through clubChatApi.deleteEmoticon on the MessageApiHolder, and the response is returned
 * unchanged.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteEmoticonRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response
suspend fun deleteEmoticonContinuation(
    emoticonIds: List<Int>,
    clubChatDataSource: MessageApiHolder
): Response<QianyanResponse> {
    val deleteEmoticonRequest = DeleteEmoticonRequest(list = emoticonIds)
    return clubChatDataSource.clubChatApi.deleteEmoticon(deleteEmoticonRequest)
}
