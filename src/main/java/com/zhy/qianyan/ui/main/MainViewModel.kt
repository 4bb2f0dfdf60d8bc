/*
 * Holds the latest event for each of four chat attachment kinds in one live data value, so
 * observers get them together. Callers push new events through updateMessageUiModel, which merges
 * them into the current value.
 */
package com.zhy.qianyan.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.chat.attachment.ActTicketMessage
import app.chat.attachment.QYGuardMessage as GuardMessage
import app.chat.attachment.QYLvlMessage as SmallLevelMessage
import app.chat.attachment.TopicPkOverMessage
import app.account2.QianyanRepository
import app.flags.FlagStore
import kotlinx.coroutines.Job
class MainViewModel(private val qianyanRepository: QianyanRepository) : ViewModel() {

    /**
     * Each field wraps its message in an Event and stays null only until the first event of that
     * kind is passed in.
     */
    data class MessageUiModel(
        val actTicketMessage: Event<ActTicketMessage>?,
        val smallLevelMessage: Event<SmallLevelMessage>?,
        val guardMessage: Event<GuardMessage>?,
        val topicPkOverMessage: Event<TopicPkOverMessage>?,
    )

    val messages = MutableLiveData<MessageUiModel>()
    @JvmField
    var settings: FlagStore? = null
    var job: Job? = null

    // Any message left null keeps the one currently held by the live data
    fun updateMessageUiModel(
        actTicketMessage: Event<ActTicketMessage>? = null,
        smallLevelMessage: Event<SmallLevelMessage>? = null,
        guardMessage: Event<GuardMessage>? = null,
        topicPkOverMessage: Event<TopicPkOverMessage>? = null,
    ) {
        // A field can never be cleared back to null here. For example, if a guard event is held
        // and a call passes only actTicketMessage, the guard event stays and only the ticket event
        // is replaced. Setting value must happen on the main thread.
        messages.value = MessageUiModel(
            actTicketMessage ?: messages.value?.actTicketMessage,
            smallLevelMessage ?: messages.value?.smallLevelMessage,
            guardMessage ?: messages.value?.guardMessage,
            topicPkOverMessage ?: messages.value?.topicPkOverMessage,
        )
    }
}
