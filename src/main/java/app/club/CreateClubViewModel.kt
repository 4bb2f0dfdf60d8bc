/*
 * Publishes ClubUiModel state for checking whether the user is a guest of a club. The check is
 * launched in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.UserStateHolder
import app.event.Event
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.model.SimpleClubInfoData
import kotlinx.coroutines.launch

class CreateClubViewModel(
    qianyanRepository: QianyanRepository,
    val repository: UserStateHolder
) : ViewModel() {

    private val _uiState = MutableLiveData<ClubUiModel>()
    val uiState = _uiState

    /**
     * Each call builds a fresh ClubUiModel. The message, tab and recommend fields are always null,
     * and progress is false unless passed.
     */
    fun updateState(
        showProgress: Boolean = false,
        checkIsClubGuestSuccess: Event<SimpleClubInfoData>? = null,
        checkIsClubGuestError: Event<String>? = null,
    ) {
        _uiState.setValue(
            ClubUiModel(
                showProgress = showProgress,
                clubMsgtResponse = null,
                clubTabResponse = null,
                clubRecommendListList = null,
                checkIsClubGuestSuccess = checkIsClubGuestSuccess,
                checkIsClubGuestError = checkIsClubGuestError
            )
        )
    }

    fun checkIsClubGuest(clubId: Int) {
        // Returns at once; the check itself runs in the launched coroutine.
        viewModelScope.launch { CheckIsClubGuestCoroutine(clubId) }
    }
}
