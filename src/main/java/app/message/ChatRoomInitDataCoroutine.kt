package app.message

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity
import kotlinx.coroutines.delay

class ChatRoomInitDataCoroutine(
    private val activity: ChatRoomConversationActivity,
) {
    suspend operator fun invoke() {
        // Chat rooms for the current room id are loaded only after a one-second pause.
        delay(1000)
        activity.appViewModel.loadChatRooms(activity.roomId.value)
    }
}
