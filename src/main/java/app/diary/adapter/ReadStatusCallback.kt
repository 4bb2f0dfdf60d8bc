package app.diary.adapter

import app.event.Event
import com.zhy.qianyan.core.data.model.UserDetailInfo
import com.zhy.qianyan.ui.message.PrivateConversationActivity

/**
 * Takes what MessageReadStatusCoroutine read of the stored user card of a private chat (kind 1):
 * while the card is still to be shown, the user's tags (comma-separated ids) are loaded, and their
 * getUserTag event shows the card.
 */
class ReadStatusCallback(private val userDetail: UserDetailInfo, kind: Int, private val host: Any) {

    suspend fun onResult(showCard: Boolean) {
        if (!showCard) return
        // The tags' event shows the card of the user kept here.
        (host as PrivateConversationActivity).userDetail = userDetail
        val viewModel = host.conversationViewModel
        val ids = userDetail.tags.split(",").mapNotNullTo(ArrayList()) { it.trim().toIntOrNull() }
        viewModel.updateState(getUserTag = Event(viewModel.qianyanRepository.getUserTagsByIds(ids)))
    }
}
