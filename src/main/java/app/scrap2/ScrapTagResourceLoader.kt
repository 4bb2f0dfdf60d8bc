package app.scrap2

import com.zhy.qianyan.core.data.model.ScrapTagResourceResponse
import app.data.continuation.scrapTagResourceContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Loads the scrap tag resources and posts their list to the view model's UI state on success.
 */
class ScrapTagResourceLoader(
    private val viewModel: ScrapViewModel
) {
    suspend fun load() {
        val result = viewModel.scrapRepository.scrapDao.let { dao ->
            WithContextHelper.safeApiCall { scrapTagResourceContinuation(dao) }
        }
        if (result is Result2.Success) {
            // The cast throws ClassCastException if the data is not a ScrapTagResourceResponse;
            // non-Success results post nothing.
            viewModel.updateUiState(tagList = Event((result.data as ScrapTagResourceResponse).list))
        }
    }
}
