package app.teenager

import androidx.lifecycle.P_2
import androidx.lifecycle.ViewModel
import app.account2.TeenagerModeRepository
import app.event.Event

class TeenagerModeDiaryDetailViewModel(
    val repository: TeenagerModeRepository
) : ViewModel() {

    val uiState = P_2<TeenagerModeUiModel>()

    fun updateState(
        showLoading: Boolean = false,
        setPasswordSuccess: Event<Unit>? = null,
        setPasswordError: Event<String>? = null,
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
        uiState.l(uiModel)
    }

    fun resetState() {
        updateState(showLoading = true)
    }
}
