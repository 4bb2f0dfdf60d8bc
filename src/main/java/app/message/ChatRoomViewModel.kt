/*
 * Keeps the join-chat-room outcome as LiveData: postState wraps an optional success payload and an
 * optional error message, each already in an Event, into a ChatRoomUiModel.
 */
package app.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.JoinChatRoomData
import javax.inject.Inject

class ChatRoomViewModel @Inject constructor(val qianyanRepository: QianyanRepository) : ViewModel() {

    val state = MutableLiveData<ChatRoomUiModel>()

    /**
     * Each call replaces state's value, and the argument not passed stays null, so one call
     * reports one outcome; setting value directly requires the main thread.
     */
    fun postState(
        success: Event<JoinChatRoomData>? = null,
        error: Event<String>? = null
    ) {
        val uiModel = ChatRoomUiModel(success, error)

        state.value = uiModel

    }


    data class UiModel(
        val joinChatRoomSuccess: Event<JoinChatRoomData>?,
        val joinChatRoomError: Event<String>?
    )
}
