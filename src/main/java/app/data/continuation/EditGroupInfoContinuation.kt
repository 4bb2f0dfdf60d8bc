/*
 * Edits a chat group's settings through clubChatApi. invoke copies every stored field by name into
 * an EditGroupInfoRequest and returns the Retrofit Response from editGroupInfo unchecked.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.EditGroupInfoRequest
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.EditGroupInfoResponse
import retrofit2.Response
class EditGroupInfoContinuation(groupId: String, groupName: String?, nickname: String?, isMuted: Int?, avatar: String?, enableMC: Int?, dataSource: MessageApiHolder) {
    suspend fun invoke(): Response<EditGroupInfoResponse> {
        // isMuted and enableMC may be null and are passed through unchanged.
        var request = EditGroupInfoRequest(
            groupId = groupId, groupName = groupName, nickname = nickname, isMuted = isMuted, avatar = avatar, enableMC = enableMC
        )
        return dataSource.clubChatApi.editGroupInfo(request = request)
    }

    /**
     * These properties exist because invoke cannot read plain constructor parameters. Nullable
     * ones such as groupName, nickname and avatar are forwarded as null rather than replaced with
     * defaults.
     */
    private val dataSource = dataSource
    private val enableMC = enableMC
    private val groupId = groupId
    private val avatar = avatar
    private val nickname = nickname
    private val isMuted = isMuted
    private val groupName = groupName
}
