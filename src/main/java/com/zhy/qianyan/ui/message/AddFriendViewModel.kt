/*
 * Exposes the add-friend screen state as live data, which each emitUiState call replaces whole.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.account2.QianyanRepository
import state.AddFriendState

class AddFriendViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {
    val state = MutableLiveData<AddFriendState>()

    fun emitUiState(
        isLoading: Boolean = false,
        firstResult: Event<*>? = null,
        secondResult: Event<*>? = null,
    ) {
        // Every call builds a fresh state, so any result not passed becomes null, and the last
        // field is always null.
        val uiState = AddFriendState(isLoading, firstResult, secondResult, null)
        state.value = uiState
    }
}
