/*
 * Holds the password screen's state in two visibility flags and a LiveData of
 * ModifyPasswordUiModel. update replaces that model whole on each call.
 */
package app.account3

import app.event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import javax.inject.Inject

class ModifyPasswordViewModel @Inject constructor(val userRepository: AccountRepository) :
    ViewModel() {

    @JvmField
    var passwordVisible: Boolean = true

    @JvmField
    var confirmPasswordVisible: Boolean = true

    private val _uiState = MutableLiveData<ModifyPasswordUiModel>()

    val uiState: LiveData<ModifyPasswordUiModel> get() = _uiState

    /**
     * Each call builds a new model, so any event not passed defaults to null and an earlier event
     * no longer appears in the state. Because it assigns value, it must run on the main thread.
     */
    fun update(
        showProgress: Boolean,
        modifyPasswordError: Event<String>? = null,
        modifyPasswordSuccess: Event<Unit>? = null
    ) {
        val customUiModel = ModifyPasswordUiModel(
            showProgress, modifyPasswordError, modifyPasswordSuccess
        )
        _uiState.value = customUiModel
    }
}
