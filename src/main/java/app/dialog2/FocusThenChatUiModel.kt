/*
 * Holds one snapshot of the follow-check dialog's state: a progress flag plus one-shot events for
 * the check and for the follow action.
 */
package app.dialog2

import com.zhy.qianyan.core.data.model.CheckFocusResponse
import converters.date.Result2
import app.event.Event

data class FocusThenChatUiModel(
    val showProgress: Boolean,
    val checkFocusSuccess: Event<Unit>?,
    val checkFocusError: Event<Result2.Error<CheckFocusResponse>>?,
    val doUserFocusSuccess: Event<Int>?,
    val doUserFocusError: Event<String>?
)
