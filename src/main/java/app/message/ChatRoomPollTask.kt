/*
 * Sends a chat room heartbeat each time a Timer fires this task. run executes on the timer's
 * thread, so it launches into the activity's lifecycleScope, which waits until the activity is
 * started. The inner loader then switches to the main dispatcher before calling chatRoomHeartbeat.
 */
package app.message

import androidx.lifecycle.lifecycleScope

import app.signing.RequestSigner
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity

import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatRoomPollTask(private val activity: ChatRoomConversationActivity) : TimerTask() {
    override fun run() {
        activity.lifecycleScope.launchWhenStarted {
            ChatRoomPollLoader(activity).run()
        }
    }

    /**
     * 切换到主线程执行一次心跳。
     */
    class ChatRoomPollLoader(private val activity: ChatRoomConversationActivity) {
        suspend fun run() {
            withContext(Dispatchers.Main) {
                ChatRoomTidRefresher(activity).run()
            }
        }

        class ChatRoomTidRefresher(private val activity: ChatRoomConversationActivity) {
            suspend fun run() {
                // With no signed-in account the user id sent is 0.
                activity.chatRoomViewModel.chatRoomHeartbeat(activity.sessionId(), RequestSigner.currentAccount?.userId ?: 0)
            }
        }
    }
}
