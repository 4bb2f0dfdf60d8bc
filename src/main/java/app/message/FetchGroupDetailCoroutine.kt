package app.message

import androidx.lifecycle.viewModelScope
import app.event.Event
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * Loads a group chat with up to 500 members; the result arrives as getGroupInfoSuccess or
 * getGroupInfoFail.
 */
fun MessageViewModel.fetchGroupDetail(groupId: String) {
    viewModelScope.launch {
        when (val result = messageRepository.queryMessagesByKey(groupId, 500, 0)) {
            is Result2.Success -> updateState(getGroupInfoSuccess = Event(result.data))
            is Result2.Error -> updateState(getGroupInfoFail = Event(result))
        }
    }
}
