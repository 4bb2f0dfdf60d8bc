/*
 * Publishes club screen state through clubState. postClubState packs a loading flag and two
 * one-shot events into a new ClubState on each call.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import club.ClubState
import data.ClubRepository
import app.event.Event
import app.account2.QianyanRepository
class ClubViewModel(
    qianyanRepository: QianyanRepository,
    private val clubRepository: ClubRepository?
) :
    ViewModel() {
    val clubState: MutableLiveData<ClubState> =
        MutableLiveData()

    init {
        MutableLiveData<Int>()
    }

    fun postClubState(
        isLoading: Boolean = false,
        event1: Event<Any>? = null,
        event2: Event<Unit>? = null,
    ) {
        // Only the loading flag and the fifth and sixth entries are set here; the second to fourth
        // entries are always null.
        clubState.value = ClubState(
            isLoading,
            null,
            null,
            null,
            event1,
            event2,
        )
    }
}
