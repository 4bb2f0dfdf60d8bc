/*
 * Fetches drafts through ArticleDraftListContinuation inside safeApiCall. It then posts either the
 * error message or only the list taken from the response, each wrapped in an Event.
 */
package app.article.collection

import app.data.continuation.ArticleDraftListContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.fetchDraftList() {
    when (val result = WithContextHelper.safeApiCall { ArticleDraftListContinuation(articleRepository.remote) }) {
        is Result2.Error -> postState(getArticleDraftListError = Event(result.errorMessage))

        is Result2.Success -> postState(getArticleDraftListSuccess = Event(result.data.list))
    }
}
