/*
 * Wraps each id in a UserInfo, keeping list order, and sends them in a GetUserInfoListRequest
 * through clubChatApi.getUserInfoList.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.GetUserInfoListRequest
import com.zhy.qianyan.core.data.model.UserInfo

suspend fun UserInfoListContinuation(ids: List<Int>, repository: MessageApiHolder) = repository.clubChatApi.getUserInfoList(
GetUserInfoListRequest(
ids.map{UserInfo(it)}
)
)
