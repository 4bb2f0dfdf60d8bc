package app.scrap2

import app.data.continuation.ScrapResourceConfigCall
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Loads the scrap resource config with the given id.
 * Posts it to the view model's UI state on success.
 */
class ScrapResourceConfigLoader(
    private val viewModel: ScrapViewModel,
    private val configId: Int
) {
    suspend fun load() {
        val result = viewModel.scrapRepository.scrapDao.let { dao ->
            WithContextHelper.safeApiCall { ScrapResourceConfigCall(dao, configId) }
        }
        // Only a Success result posts to the UI state; any other result is dropped with no event.
        if (result is Result2.Success) {
            viewModel.updateUiState(resourceConfigEvent = Event(result.data))
        }
    }
}
