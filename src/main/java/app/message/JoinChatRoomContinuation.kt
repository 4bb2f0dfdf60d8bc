/*
 * Requests joining a chat room on the view model's scope and reports the outcome through postState
 * as a one-shot success or error event.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.data.continuation.joinChatRoom
import converters.date.Result2
import app.event.Event
import app.signing.WithContextHelper
import kotlinx.coroutines.launch

fun ChatRoomViewModel.joinChatRoom(tid: String, userId: Int) {
    viewModelScope.launch {
        val result = WithContextHelper.safeApiCall { joinChatRoom(tid, userId, qianyanRepository.store) }
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A success whose inner data is null is still reported as an error with a generic
                // message.
                if (data != null) {
                    postState(success = Event(data))
                } else {
                    postState(error = Event("似乎网络开小差了哦~"))
                }

            }

            is Result2.Error -> {
                postState(error = Event(result.errorMessage))
            }
        }
    }

}
