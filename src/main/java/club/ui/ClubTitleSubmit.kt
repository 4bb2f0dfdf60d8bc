package club.ui

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.message.MessageViewModel
import app.signing.safeApiCall
import com.zhy.qianyan.core.data.model.EditClubTitleRequest
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * Renames the club title titleId of the group to title; the outcome reaches uiState as
 * editClubTitleSuccess or editClubTitleFail.
 */
fun MessageViewModel.submitTitle(groupId: String, titleId: Int, title: String) {
    viewModelScope.launch {
        updateState(showProgress = true)
        when (val result = safeApiCall {
            messageRepository.remote.clubChatApi.setClubTitles(EditClubTitleRequest(groupId, titleId, title))
        }) {
            is Result2.Success -> updateState(editClubTitleSuccess = Event(Unit))
            is Result2.Error -> updateState(editClubTitleFail = Event(result.errorMessage))
        }
    }
}
