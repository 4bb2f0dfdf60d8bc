/*
 * Extension on MessageViewModel that accepts a guard request from a notify message: it shows
 * progress, calls acceptGuardCall with the message's owner and main ids through safeApiCall, then
 * publishes a one-shot Event.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.acceptGuardCall
import com.zhy.qianyan.core.data.model.NotifyMessage
import converters.date.Result2 as Result
import kotlinx.coroutines.launch

fun MessageViewModel.acceptGuard(model: NotifyMessage) {
    viewModelScope.launch {
        updateState(showProgress = true)
        val ownerId = model.ownerId
        val mainId = model.mainId
        when (val result = WithContextHelper.safeApiCall { acceptGuardCall(ownerId, mainId, userRepository.api) }) {
            is Result.Success -> {
                // On success the Event carries the original NotifyMessage, not any response data.
                updateState(
                    acceptGuardSuccess = Event(model)
                )
            }

            is Result.Error -> {
                updateState(
                    acceptGuardFail = Event(result)
                )
            }
        }
    }
}
