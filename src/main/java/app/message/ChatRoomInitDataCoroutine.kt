package app.message

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity
import kotlinx.coroutines.delay

class ChatRoomInitDataCoroutine(
    private val activity: ChatRoomConversationActivity,
) {
    suspend operator fun invoke() {
        // The chat rooms of this room's group ("group_42" gives 42) are loaded after a one-second
        // pause.
        delay(1000)
        activity.mAppViewModel.getChatRoomList((activity.groupIdProvider.value as String).replace("group_", "").toInt())
    }
}
