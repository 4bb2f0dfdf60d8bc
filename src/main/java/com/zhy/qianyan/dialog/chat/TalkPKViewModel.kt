/*
 * Holds the talk PK dialog state: updateState posts a TalkPKState to talkState, always with its
 * second and third fields null.
 */
package com.zhy.qianyan.dialog.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ScrapDraftHolder as TalkRepository
import app.event.Event
import yh.TalkPKState

class TalkPKViewModel(
    private val talkRepository: TalkRepository
) : ViewModel() {
    val talkState = MutableLiveData<TalkPKState>()

    /**
     * Arguments left out reset the state to not loading with no events.
     */
    private fun updateState(
        isLoading: Boolean = false,
        errorMessage: Event<String>? = null,
        createSuccess: Event<String>? = null
    ) = talkState.postValue(
        TalkPKState(isLoading, null, null, errorMessage, createSuccess)
    )
}
