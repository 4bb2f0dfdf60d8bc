/*
 * Publishes club task results as LiveData. postTaskState wraps up to two one-shot events into a
 * new ClubTaskState.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import club.ClubTaskState
import app.event.Event
import app.account2.QianyanRepository
class ClubTaskViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val taskResult = MutableLiveData<ClubTaskState>()

    fun postTaskState(
        event1: Event<Any>? = null,
        event2: Event<Boolean>? = null
    ) {
        // The loading flag is fixed at false, so every post is a settled state holding only the
        // two given events.
        taskResult.value = ClubTaskState(
            false,
            event1,
            event2
        )
    }
}
