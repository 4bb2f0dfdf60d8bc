/*
 * Fetches pay information for one article through the wrapped API call and publishes the outcome
 * as view-model state, either the success data or the error, each wrapped in an Event.
 */
package app.message

import app.data.continuation.ArticleCollectionPayInfoContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event
import app.message.ArticleViewModel.Companion.postState

internal object ArticlePayInfoFetch {
  suspend fun run(viewModel: ArticleViewModel, articleId: Int) {
    // Loading is posted before the call starts, so observers see it while the request runs.
    viewModel.postState(showLoading = true)
    val result = WithContextHelper.safeApiCall { ArticleCollectionPayInfoContinuation(
        articleId,
        viewModel.articleRepository.remote
    ) }
    when (result ) {
      is Result2.Success -> {
        viewModel.postState(getArticlePayInfoSuccess = Event(result.data))
      }
      is Result2.Error -> {
        viewModel.postState(getArticlePayInfoError = Event(result))
      }
    }
  }
}
