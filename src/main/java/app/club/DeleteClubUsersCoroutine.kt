/*
 * Deletes the given user ids through the view model's store and publishes the result, whether
 * success or error, as deleteResponse.
 */
package app.club

import app.data.continuation.deleteClubUsers
import app.event.Event
import app.signing.WithContextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteClubUsers(viewModel: ClubHomeViewModel, userIds: ArrayList<Int>) {
    val response = WithContextHelper.safeApiCall { viewModel.qianyanRepository.store.deleteClubUsers(
        userIds) }
    // LiveData.value must be set on the main thread.
    withContext(Dispatchers.Main) {
        viewModel.updateState(deleteResponse = Event(response))
    }
}
