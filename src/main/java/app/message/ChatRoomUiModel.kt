/*
 * Holds the outcome of joining a chat room as two nullable Event fields: the joined room's data,
 * or an error text.
 */
package app.message

import app.event.Event
import com.zhy.qianyan.core.data.model.JoinChatRoomData

data class ChatRoomUiModel(
    @JvmField val joinChatRoomSuccess: Event<JoinChatRoomData>?,
    @JvmField val joinChatRoomError: Event<String?>?
)
