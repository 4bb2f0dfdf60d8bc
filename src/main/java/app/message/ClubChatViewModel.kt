/*
 * Holds the club chat screen's state as one LiveData of ClubChatUiModel and runs network actions
 * in viewModelScope. Actions here, and in helper classes such as AgreeToBeClubManager, report
 * through postState, which builds a whole new model from its arguments. Most actions post loading
 * first and then one result. Results are wrapped in Event so observers can consume each one once.
 */
package app.message

import app.data.continuation.clubChatAnimSwitchCall
import app.data.continuation.setEnterChatAnim
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import com.zhy.qianyan.core.data.model.ClubChatGiftBarrage
import com.zhy.qianyan.core.data.model.NotifyMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class ClubChatViewModel(
    val messageRepository: MessageRepository,
    val qianyanRepository: QianyanRepository,
) : ViewModel() {


    /**
     * It is written only through postValue, so posts may come from any thread. A quick
     * loading-then-result pair may reach the observer as just the result.
     */
    val uiState = MutableLiveData<ClubChatUiModel>()

    fun showLoading() = postState(showProgress = true)

    /**
     * Every argument left out becomes false or null, so each post clears earlier events and the
     * progress flag. For example, showLoading followed by postState(setClubChatAnimSuccess =
     * Event(2)) leaves showProgress false.
     */
    fun postState(
        showProgress: Boolean = false,
        setEnterChatAnimSuccess: Event<Unit>? = null,
        setEnterChatAnimError: Event<Pair<Int, String>>? = null,

        setClubChatAnimSuccess: Event<Int>? = null,
        setClubChatAnimError: Event<Pair<Int, String>>? = null,

        getClubChatGiftBarrageSuccess: Event<List<ClubChatGiftBarrage>>? = null,
        getClubChatGiftBarrageError: Event<String>? = null,

        agreeToBeClubManagerSuccess: Event<NotifyMessage>? = null,
        agreeToBeClubManagerError: Event<Triple<Int, String, NotifyMessage>>? = null,


        ) {
        uiState.postValue(
            ClubChatUiModel(
                showProgress, setEnterChatAnimSuccess, setEnterChatAnimError,
                setClubChatAnimSuccess, setClubChatAnimError,
                getClubChatGiftBarrageSuccess, getClubChatGiftBarrageError,
                agreeToBeClubManagerSuccess,agreeToBeClubManagerError
            )
        )
    }

    /** Sets the club chat's entry effect to the chosen one. */
    fun setEnterChatAnim(goodId: Int, groupId: Int) {
        viewModelScope.launch {
            showLoading()
            // The success Event carries only Unit. The error pairs the code with the message.
            when (val result = WithContextHelper.safeApiCall { setEnterChatAnim(goodId, groupId, messageRepository.remote) }) {
                is Result2.Success -> postState(setEnterChatAnimSuccess = Event(Unit))
                is Result2.Error -> postState(setEnterChatAnimError = Event(result.code to result.errorMessage))
            }
        }
    }

    fun setClubChatAnimSwitch(clubId: Int, anim: Int, fromOwner: Int) {
        viewModelScope.launch {
            showLoading()
            when (val result = WithContextHelper.safeApiCall { clubChatAnimSwitchCall(
                    clubId, anim, fromOwner, messageRepository.remote
                ) }) {
                is Result2.Success -> {
                    // Success sends the requested anim value back in the event.
                    postState(setClubChatAnimSuccess = Event(anim))
                }

                is Result2.Error -> {
                    postState(setClubChatAnimError = Event(anim to result.errorMessage))
                }
            }
        }
    }


}
