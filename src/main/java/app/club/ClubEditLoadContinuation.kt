/*
 * Fetches the club tag list through the safe API wrapper and, only on success, writes it into the
 * edit view model's state.
 */
package app.club

import converters.date.Result2 as Result
import app.event.Event
import app.signing.WithContextHelper

internal suspend fun ClubEditViewModel.loadTagList() {
    val response = WithContextHelper.safeApiCall { repository.store.qianyanService.getClubTagList(hashMapOf()) }
    if (response is Result.Success) {
        updateState(tagListResponse = Event(response.data))
    }
}
