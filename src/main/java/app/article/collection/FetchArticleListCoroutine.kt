/*
 * Loads the article collection config by running the remote call inside
 * WithContextHelper.safeApiCall. The Result2 outcome is then posted through postState as an Event,
 * carrying either the error message or the returned data.
 */
package app.article.collection

import app.data.continuation.createArticleCollectionConfigCoroutine
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun MineArticleCollectionViewModel.fetchArticleList() {
    when (val result = WithContextHelper.safeApiCall { articleRepository.remote.createArticleCollectionConfigCoroutine() }) {
        is Result2.Error -> postState(getCreateArticleCollectionConfigError = Event(result.errorMessage))

        is Result2.Success -> postState(getCreateArticleCollectionConfigSuccess = Event(result.data))
    }
}
