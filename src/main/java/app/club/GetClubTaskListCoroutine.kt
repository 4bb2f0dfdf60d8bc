/*
 * Fetches a club's task list inside safeApiCall using the view model's repository store, then
 * posts either the data or the error message to the view model, each wrapped in Event.
 */
package app.club

import app.data.continuation.clubTaskListContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun getClubTaskListCoroutine(viewModel: ClubTaskViewModel, clubId: Int){
        when (val result = WithContextHelper.safeApiCall { clubTaskListContinuation(
                clubId, viewModel.repository.store
            ) }) {
            is Result2.Error -> viewModel.postState(error = Event(result.errorMessage))
            is Result2.Success -> viewModel.postState(starList = Event(result.data))
        }
    }
