/*
 * Queries club messages through the repository with a third argument of 0 and turns the Result2
 * into a success or failure event on the view model's state.
 */
package app.message

import app.event.Event
import converters.date.Result2

suspend fun MessageViewModel.getClubInfo(id: String, clubId: Int) {
    val result = messageRepository.queryMessages(id, clubId, 0)
    when (result) {
        is Result2.Success -> updateState(getClubInfoSuccess = Event(result.data))
        is Result2.Error -> updateState(getClubInfoFail = Event(result))
    }
}
