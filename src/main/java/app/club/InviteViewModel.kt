/*
 * Keeps the invite screen's state as one LiveData value. Every post builds a whole new
 * InviteMemberUiModel, so any field not passed falls back to its default: no progress and no
 * events.
 */
package app.club

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.MessageRepository
import app.account2.QianyanRepository

class InviteViewModel(
    val messageRepository: MessageRepository,
    val repository: QianyanRepository
) : ViewModel() {

    val uiState = MutableLiveData<InviteMemberUiModel>()

    fun resetLoading(){
        postUiState(true)
    }

    fun postUiState(
        showProgress: Boolean = false,
        invitationSuccess: Event<Unit>? = null,
        transferSuccess: Event<Unit>? = null,
        err: Event<String>? = null
    ) {
        // Setting value must happen on the main thread.
        this.uiState.value = InviteMemberUiModel(
            showProgress = showProgress,
            invitationSuccess = invitationSuccess,
            transferSuccess = transferSuccess,
            err = err
        )
    }

}
