package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.JoinChatRoomData

/**
 * Both fields are nullable, so a model may carry neither result, one, or both.
 */
data class ChatRoomUiModel(
    @JvmField val joinChatRoomSuccess: OneShotEvent<JoinChatRoomData>?,
    @JvmField val joinChatRoomError: OneShotEvent<String?>?
)
