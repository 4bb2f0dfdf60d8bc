package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.JoinChatRoomData

/**
 * Both fields are nullable, so a model may carry neither result, one, or both.
 */
data class ChatRoomUiModel(
    val joinChatRoomSuccess: OneShotEvent<JoinChatRoomData>?,
    val joinChatRoomError: OneShotEvent<String?>?
)
