package app.data.continuation

import com.zhy.qianyan.core.data.model.EditGroupInfoRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import retrofit2.Response
class EditGroupInfoContinuation(groupId: String, name: String, intro: String, level: Int?, icon: String, flag: Int?, dataSource: MessageApiHolder) {
    suspend fun invoke(): Response<EditGroupInfoResponse> {
        // level and flag may be null and are passed through unchanged.
        var request = EditGroupInfoRequest(
            groupId = groupId, name = name, intro = intro, level = level, icon = icon, flag = flag
        )
        // Goes through messageService, with no buildRequest step.
        return dataSource.messageService.editGroupInfo(request = request)
    }

    private val dataSource = dataSource
    private val flag = flag
    private val groupId = groupId
    private val icon = icon
    private val intro = intro
    private val level = level
    private val name = name
}
