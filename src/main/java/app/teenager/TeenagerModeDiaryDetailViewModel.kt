/*
 * Holds the diary detail screen's state as LiveData of TeenagerModeUiModel, replaced whole on each
 * update.
 */
package app.teenager

import androidx.lifecycle.ViewModel
import app.account2.TeenagerModeRepository
import app.event.Event
import androidx.lifecycle.MutableLiveData

class TeenagerModeDiaryDetailViewModel(
    val repository: TeenagerModeRepository
) : ViewModel() {

    val uiState = MutableLiveData<TeenagerModeUiModel>()

    /**
     * Every call builds a fresh model, so any event argument left out becomes null and earlier
     * events are not carried over; showLoading defaults to false.
     */
    fun updateState(
        showLoading: Boolean = false,
        setPasswordSuccess: Event<Unit>? = null,
        setPasswordError: Event<Pair<Int?, String?>>? = null,
        verifyPasswordSuccess: Event<Unit>? = null,
        verifyPasswordError: Event<String>? = null,
        verifyCodeSuccess: Event<String>? = null,
        verifyCodeError: Event<String>? = null
    ) {
        val uiModel = TeenagerModeUiModel(
            showLoading,
            setPasswordSuccess,
            setPasswordError,
            verifyPasswordSuccess,
            verifyPasswordError,
            verifyCodeSuccess,
            verifyCodeError
        )
        // LiveData's setValue must run on the main thread; observers receive the new model.
        uiState.value = uiModel
    }

    /**
     * Sets loading on with every event cleared.
     */
    fun resetState() {
        updateState(showLoading = true)
    }
}
