/*
 * Runs a purchase request through the view model and reports the outcome as a one-shot event in
 * the view model's state.
 */
package app.message

import app.data.continuation.buyMc
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

internal suspend fun requestBuyMc(viewModel: MessageViewModel, quantity: Int, unitPrice: Int) {
    viewModel.run {
        resetState()
        // A Success result sets the success event, and an Error result is passed on in the fail
        // event.
        when (val result = WithContextHelper.safeApiCall { buyMc(quantity, unitPrice, messageRepository.remote) }) {
            is Result2.Success -> {
                updateState(buyMCSuccess = Event(Unit))
            }

            is Result2.Error -> updateState(buyMCFail = Event(result))
        }
    }
}
