/*
 * Holds the group chat list screen's state in LiveData, and updateState replaces it whole with a
 * new GroupChatListUiModel.
 */
package app.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.MessageRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.SimpleGroup

class GroupChatListViewModel(
    val messageRepository: MessageRepository
) : ViewModel() {

    val state = MutableLiveData<GroupChatListUiModel>()

    fun updateState(
        showProgress: Boolean = false,
        imTokenSuccess: Event<Pair<String, SimpleGroup>>? = null,
        imTokenError: Event<String>? = null
    ) {
        // Fields that aren't passed fall back to false or null, so one-shot events never carry
        // over to the next state.
        state.value = GroupChatListUiModel(
            showProgress = showProgress,
            imTokenSuccess = imTokenSuccess,
            imTokenError = imTokenError
        )
    }
}
