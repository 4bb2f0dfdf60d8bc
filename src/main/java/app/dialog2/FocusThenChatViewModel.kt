/*
 * Runs the follow check and the follow action in viewModelScope and publishes each step as a new
 * FocusThenChatUiModel through uiState. Every update builds a whole model in which only the named
 * fields are set, so an event from an earlier state never carries over into the next one. The
 * check also stores the relation flags and icon that the dialog later passes on when it opens a
 * conversation.
 */
package app.dialog2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.data.continuation.checkFocusCall
import app.flags.ReminderToasts
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CheckFocusResponse
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.launch

class FocusThenChatViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: AccountRepository
) : ViewModel() {

    private val _uiState = MutableLiveData<FocusThenChatUiModel>()

    val uiState: LiveData<FocusThenChatUiModel>
        get() = _uiState

    /**
     * For example, updateState(showProgress = true) publishes a model whose four event fields are
     * all null.
     */
    private fun updateState(
        showProgress: Boolean = false,
        checkFocusSuccess: Event<Unit>? = null,
        checkFocusError: Event<Result2.Error<CheckFocusResponse>>? = null,
        doUserFocusSuccess: Event<Int>? = null,
        doUserFocusError: Event<String>? = null
    ) {
        val state = FocusThenChatUiModel(
            showProgress,
            checkFocusSuccess,
            checkFocusError,
            doUserFocusSuccess,
            doUserFocusError
        )
        // Assigning value needs the main thread; viewModelScope launches on the main dispatcher,
        // so both launches can call this directly.
        _uiState.value = state
    }

    var isFocusMe = false
    var isMyCp = false
    var cpIcon = ""

    fun checkFocus(userId: Int) {
        viewModelScope.launch {
            updateState(showProgress = true)
            // safeApiCall turns the call into a Result2. Each branch then publishes a model with
            // showProgress false, which ends the progress state.
            when (val result = WithContextHelper.safeApiCall { checkFocusCall(userId, messageRepository.remote) }) {
                is Result2.Success -> {
                    // The flags arrive as ints and only 1 counts as true, so 0 or any other value
                    // gives false.
                    isFocusMe = result.data.isFocusMe == 1
                    isMyCp = result.data.isMyCp == 1
                    cpIcon = result.data.cpIcon ?: ""
                    updateState(checkFocusSuccess = Event(Unit))
                }

                is Result2.Error -> {
                    // the error may still carry the relation to the other user
                    result.data?.let {
                        isFocusMe = it.isFocusMe == 1
                        isMyCp = it.isMyCp == 1
                        cpIcon = it.cpIcon ?: ""
                    }
                    // If the error carries no data, the flags keep whatever values they held
                    // before.
                    updateState(checkFocusError = Event(result))
                }
            }
        }
    }

    fun doUserFocus(userId: Int) {
        viewModelScope.launch {
            updateState(showProgress = true)
            when (val result = qianyanRepository.getDiaryById(userId)) {
                is Result2.Success -> {
                    val reminder = result.data
                    // A levelUp of 1 clears the user repository's database before the reminder is
                    // shown.
                    if (reminder.levelUp == 1) {
                        userRepository.clearDatabase()
                    }
                    ReminderToasts.showReminder(reminder)
                    updateState(doUserFocusSuccess = Event(userId))
                }

                is Result2.Error -> {
                    // The success event carries the followed userId; the error event carries only
                    // the message text.
                    updateState(doUserFocusError = Event(result.errorMessage))
                }
            }
        }
    }
}
