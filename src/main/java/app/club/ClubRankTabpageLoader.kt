/*
 * Fetches the club tab page data through safeApiCall and posts the result, wrapped in an Event, as
 * the view model's tab response.
 */
package app.club

import app.signing.WithContextHelper
import app.event.Event

internal class ClubRankTabpageLoader(
    private val viewModel: ClubRankViewModel
) {
    suspend fun run() {
        val result = WithContextHelper.safeApiCall { viewModel.qianyanRepository.store.qianyanService.getClubTabpageData() }
        viewModel.postState(clubTabResponse = Event(result))
    }
}
