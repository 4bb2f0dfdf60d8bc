package app.club

import converters.date.Result2 as Result
import app.event.Event

internal suspend fun ClubEditViewModel.loadTagList() {
    val response = repository.getClubTagList()
    if (response is Result.Success) {
        updateState(tagListResponse = Event(response.data))
    }
}
