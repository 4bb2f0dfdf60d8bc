package app.data.continuation

import com.zhy.qianyan.core.data.model.EditClubTitleRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response
/**
 * Parameter order differs from the request's groupId, titleId, title order, so pass them by name.
 */
class EditClubTitleContinuation(titleId: Int, dataSource: MessageApiHolder, clubId: String, title: String) {
    suspend fun invoke(): Response<QianyanResponse> {
        val reqParam = EditClubTitleRequest(groupId = clubId, titleId = titleId, title = title)
        return dataSource.clubChatApi.setClubTitles(request = reqParam)
    }

    private val clubId = clubId
    private val dataSource = dataSource
    private val title = title
    private val titleId = titleId
}
