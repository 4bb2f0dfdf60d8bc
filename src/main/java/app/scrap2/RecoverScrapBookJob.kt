/*
 * Recovers one scrapbook by id and shows progress while the call runs. It then publishes a
 * one-shot success event carrying the id, or an error event carrying the message.
 */
package app.scrap2

import app.data.continuation.RecoverScrapBookContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ScrapBookListViewModel.recoverScrapBookJob(id: Int) {
    updateState(true)
    when (val result = WithContextHelper.safeApiCall { RecoverScrapBookContinuation(listOf(id), scrapRepository.scrapDao).invoke() }) {
        is Result2.Success -> {
            updateState(false, recoverScrapBookSuccess = Event(id))
        }
        is Result2.Error -> {
            updateState(false, recoverScrapBookError = Event(result.errorMessage))
        }
    }
}
