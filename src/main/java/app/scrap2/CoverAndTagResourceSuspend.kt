/*
 * Fetches one cover resource and then the tag list, each through safeApiCall. Each success is
 * posted to the view model's UI state as a one-shot Event. Errors are dropped without any UI
 * update.
 */
package app.scrap2

import app.event.Event
import app.data.continuation.ScrapCoverResourceCall
import app.data.continuation.scrapTagResourceContinuation
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ScrapViewModel.coverAndTagResourceSuspend() {
    when (val coverResult = WithContextHelper.safeApiCall { ScrapCoverResourceCall(0, 1, scrapRepository.scrapDao) }) {
        is Result2.Success -> {
            val list = coverResult.data.list
            // Only the first cover is posted, and an empty list posts nothing.
            if (list.isNotEmpty()) {
                updateUiState(coverList = Event(list.first()))
            }
        }
        is Result2.Error -> {

        }
    }
    when (val tagListResult = WithContextHelper.safeApiCall { scrapTagResourceContinuation(scrapRepository.scrapDao) }) {
        is Result2.Success -> updateUiState(tagList = Event(tagListResult.data.list))
        is Result2.Error -> {
        }
    }
}
