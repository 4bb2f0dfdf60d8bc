package app.data.continuation

import app.api.ClubChatApi
import holder.ClubChatApiHolder
import com.zhy.qianyan.core.data.model.GetAtMessageRequest

/**
 * 获取被@的消息
 * @param messageIds 消息ID
 */
suspend fun ClubChatApiHolder.getAtMessageList(
    messageIds: List<Int>,
) = (clubChatApi as ClubChatApi).getAtMessages(GetAtMessageRequest(messageIds))
