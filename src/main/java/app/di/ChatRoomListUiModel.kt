/*
 * Holds one optional chat room list event with value equality: two models are equal when their
 * events are equal, and a null event hashes to 0.
 */
package app.di

import app.event.Event
import com.zhy.qianyan.core.data.model.ChatRoomData

class ChatRoomListUiModel(val getChatRoomListSuccess: Event<ChatRoomData>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatRoomListUiModel) return false

        if (getChatRoomListSuccess != other.getChatRoomListSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        return getChatRoomListSuccess?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ChatRoomListUiModel(getChatRoomListSuccess=$getChatRoomListSuccess)"
    }
}
