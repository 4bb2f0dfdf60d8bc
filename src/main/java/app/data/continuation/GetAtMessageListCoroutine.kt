package app.data.continuation

import holders.MessageApiHolder

import app.api.ClubChatApi
import com.zhy.qianyan.core.data.model.GetAtMessageRequest

/**
 * 获取被@的消息
 * @param messageIds 消息ID
 */
suspend fun MessageApiHolder.getAtMessageList(
    messageIds: List<Int>,
) = (clubChatApi as ClubChatApi).getAtMessages(GetAtMessageRequest(messageIds))
