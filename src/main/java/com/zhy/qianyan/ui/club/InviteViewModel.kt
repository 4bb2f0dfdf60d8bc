/*
 * Publishes invite screen state. refreshInvite and any other caller go through postInviteState,
 * which replaces InviteState with a refreshing flag and up to three one-shot events.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import club.InviteState
import app.event.Event
import app.account2.MessageRepository
import app.account2.QianyanRepository
class InviteViewModel(
    private val messageRepository: MessageRepository,
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val inviteState = MutableLiveData<InviteState>()

    /**
     * A refresh only posts a state with the refreshing flag on and every event null; no request is
     * made here.
     */
    fun refreshInvite() {
        postInviteState(
            isRefreshing = true
        )
    }

    fun postInviteState(
        isRefreshing: Boolean = false,
        event1: Event<Any>? = null,
        event2: Event<Any>? = null,
        event3: Event<Any>? = null,
    ) {
        // Setting value directly requires the main thread, and any omitted argument resets its
        // slot to false or null.
        inviteState.value = InviteState(
            isRefreshing,
            event1,
            event2,
            event3
        )
    }
}
