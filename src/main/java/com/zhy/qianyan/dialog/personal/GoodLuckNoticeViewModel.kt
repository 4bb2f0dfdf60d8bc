/*
 * Holds the notice dialog's state as a LiveData of GoodLuckNoticeState, which is only ever
 * replaced with a whole new snapshot built from the supplied responses.
 */
package com.zhy.qianyan.dialog.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import personal.GoodLuckNoticeState
import app.account2.QianyanRepository
class GoodLuckNoticeViewModel(
    private val qianyanRepository: QianyanRepository,
) : ViewModel() {

    internal val uiState = MutableLiveData<GoodLuckNoticeState>()


    /**
     * Responses that are not passed become null, and isLoading becomes false, so each call
     * discards the previous snapshot.
     */
    private fun emitState(
        isLoading: Boolean = false,
        setOrderNoticeResponse: Event<SetOrderNoticeResponse>? = null,
        goodLuckNoticeResponse: Event<GoodLuckNoticeResponse>? = null,

        ) {
        uiState.value = GoodLuckNoticeState(
            isLoading = isLoading,
            setOrderNoticeResponse = setOrderNoticeResponse,
            goodLuckNoticeResponse = goodLuckNoticeResponse,

            )
    }

}
