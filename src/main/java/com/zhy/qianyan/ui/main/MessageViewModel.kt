/*
 * Keeps the latest event of each of four message kinds together in one LiveData value.
 * updateMessages merges its arguments into the current value, replacing a slot only when a
 * non-null event is given, and then assigns a new MessageUiModel. Since it sets messages.value
 * directly, it must be called on the main thread. MessageUiModel compares and hashes by all four
 * slots.
 */
package com.zhy.qianyan.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.chat.attachment.ActTicketMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.TopicPkOverMessage
import app.event.Event
import app.flags.FlagStore

class MessageViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    val messages = MutableLiveData<MessageUiModel>()

    /**
     * A slot can be set or replaced here but never cleared, since a null argument keeps the old
     * event. For example, if the current value holds guard event G and the call passes only pk
     * event P, the new model holds G and P, and the other two slots keep their old values, which
     * stay null if they were never set.
     */
    fun updateMessages(
        actTicketMessage: Event<ActTicketMessage>? = null,
        smallLevelMessage: Event<QYLvlMessage>? = null,
        guardMessage: Event<QYGuardMessage>? = null,
        topicPkOverMessage: Event<TopicPkOverMessage>? = null,
    ) {

        val actTicket = actTicketMessage ?: messages.value?.actTicketMessage
        val smallLevel = smallLevelMessage ?: messages.value?.smallLevelMessage
        val guard = guardMessage ?: messages.value?.guardMessage
        val pkOver = topicPkOverMessage ?: messages.value?.topicPkOverMessage
        // A new object is assigned on every call, even when nothing changed, so observers are
        // notified each time.
        messages.value = MessageUiModel(
            actTicketMessage = actTicket,
            smallLevelMessage = smallLevel,
            guardMessage = guard,
            topicPkOverMessage = pkOver
        )
    }

    var currentRequest: FlagStore? = null

    /**
     * Equality covers all four slots, so two models are equal when each pair of events is equal by
     * Event's own equals.
     */
    class MessageUiModel(
        val actTicketMessage: Event<ActTicketMessage>?,
        val smallLevelMessage: Event<QYLvlMessage>?,
        val guardMessage: Event<QYGuardMessage>?,
        val topicPkOverMessage: Event<TopicPkOverMessage>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageUiModel) return false

            if (actTicketMessage != other.actTicketMessage) return false
            if (smallLevelMessage != other.smallLevelMessage) return false
            if (guardMessage != other.guardMessage) return false
            if (topicPkOverMessage != other.topicPkOverMessage) return false

            return true
        }

        /**
         * Uses the usual 31-based combination with null counted as 0, which keeps it consistent
         * with equals; a model with all four slots null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = actTicketMessage?.hashCode() ?: 0
            result = 31 * result + (smallLevelMessage?.hashCode() ?: 0)
            result = 31 * result + (guardMessage?.hashCode() ?: 0)
            result = 31 * result + (topicPkOverMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MessageUiModel(" +
                    "actTicketMessage=$actTicketMessage, " +
                    "smallLevelMessage=$smallLevelMessage, " +
                    "guardMessage=$guardMessage, " +
                    "topicPkOverMessage=$topicPkOverMessage" +
                    ")"
        }
    }
}
