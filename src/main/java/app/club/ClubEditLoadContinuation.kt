package app.club

import app.converters.date.Result
import app.event.Event

internal suspend fun ClubEditViewModel.loadTagList() {
    val response = repository.getClubTagList()
    if (response is Result.Success) {
        updateState(tagListResponse = Event(response.data))
    }
}
