package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.UserStateHolder
import app.event.Event
import app.login.ShowErrorObject

class CreateClubViewModel(
    qianyanRepository: QianyanRepository,
    private val repository: UserStateHolder
) : ViewModel() {

    private val _uiState = MutableLiveData<ClubUiModel>()
    val uiState = _uiState

    private fun updateState(
        showProgress: Boolean = false,
        checkIsClubGuestSuccess: Event<Pair<Int, Boolean>?>? = null,
        checkIsClubGuestError: Event<ShowErrorObject>? = null,
    ) {
        _uiState.setValue(
            ClubUiModel(
                showProgress = showProgress,
                checkIsClubGuestSuccess = checkIsClubGuestSuccess,
                checkIsClubGuestError = checkIsClubGuestError
            )
        )
    }
}
