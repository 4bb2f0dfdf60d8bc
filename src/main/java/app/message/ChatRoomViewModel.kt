package app.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.JoinChatRoomData
import javax.inject.Inject

class ChatRoomViewModel @Inject constructor(val qianyanRepository: QianyanRepository) : ViewModel() {

    val state = MutableLiveData<ChatRoomUiModel>()

    fun postState(
        success: OneShotEvent<JoinChatRoomData>? = null,
        error: OneShotEvent<String>? = null
    ) {
        val uiModel = ChatRoomUiModel(success, error)

        // Setting value works only on the main thread. Every post replaces the whole UiModel, so
        // the field not passed becomes null.
        state.value = uiModel

    }


    data class UiModel(
        val joinChatRoomSuccess: OneShotEvent<JoinChatRoomData>?,
        val joinChatRoomError: OneShotEvent<String>?
    )
}
