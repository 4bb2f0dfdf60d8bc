package app.club

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.signing.safeApiCall
import com.zhy.qianyan.core.data.model.ClubUser
import com.zhy.qianyan.core.data.model.EditClubRequest
import com.zhy.qianyan.core.data.model.InvitationFansRequest
import com.zhy.qianyan.core.data.model.InvitationGroupMemberRequest
import converters.date.Result2
import kotlinx.coroutines.launch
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
        this.uiState.value = InviteMemberUiModel(
            showProgress = showProgress,
            invitationSuccess = invitationSuccess,
            transferSuccess = transferSuccess,
            err = err
        )
    }

    /**
     * Invites the chosen users: type 1 into the group chat id, 4 into the fans group of the star
     * id, any other into the club id. The outcome reaches uiState.
     */
    fun invite(type: Int, id: Int, userIds: List<Int>) {
        viewModelScope.launch {
            val result = safeApiCall {
                when (type) {
                    1 -> messageRepository.remote.clubChatApi.inviteGroupMember(
                        InvitationGroupMemberRequest(id, userIds.map { ClubUser(it) })
                    )
                    4 -> repository.store.qianyanService.invitationFans(InvitationFansRequest(id, userIds))
                    else -> repository.store.qianyanService.invitation(EditClubRequest(userIds.map { ClubUser(it, id) }))
                }
            }
            when (result) {
                is Result2.Success -> postUiState(invitationSuccess = Event(Unit))
                is Result2.Error -> postUiState(err = Event(result.errorMessage))
            }
        }
    }
}
