/*
 * Fetches the recommended club list and passes updateState either a one-shot event with the
 * response or a detail-free error event.
 */
package app.club

import app.data.continuation.getClubRecommendListCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun StarTaskViewModel.recommendClubs() {
    when (val recommendClubs =
        WithContextHelper.safeApiCall { getClubRecommendListCall(repository.store) }) {
        is Result2.Success -> {
            updateState(success = Event(recommendClubs.data))
        }
        is Result2.Error -> {
            updateState(error = Event(Unit))
        }
    }
}
