/*
 * Reads the chat room notice flag on the IO dispatcher. If the reader returns true, it writes the
 * seen flag, also on IO, then shows the notice layout for a while and hides it again.
 */
package app.message

import android.view.View
import app.flags.ChatRoomNoticeReader
import app.flags.ChatRoomNoticeSeenWriter
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChatRoomNoticeCoroutine(
    private val activity: ChatRoomConversationActivity,
) {
    suspend operator fun invoke() {
        val readNoticePopup = withContext(Dispatchers.IO) {
            ChatRoomNoticeReader(activity.mAppViewModel.flagUtils).read()
        }
        if (readNoticePopup) {
            withContext(Dispatchers.IO) {
                ChatRoomNoticeSeenWriter(activity.mAppViewModel.flagUtils).invoke()
            }
            activity.mBinding.noticeLayout.visibility = View.VISIBLE
            // delay suspends without blocking the thread, so the notice stays visible for 5_000
            // ms, which is five seconds.
            delay(5_000)
            activity.mBinding.noticeLayout.visibility = View.GONE
        }
    }
}
